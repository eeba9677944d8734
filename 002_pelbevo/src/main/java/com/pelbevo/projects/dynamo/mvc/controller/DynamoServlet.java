package com.pelbevo.projects.dynamo.mvc.controller;

import com.pelbevo.projects.dynamo.mvc.context.ContextBuilder;
import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoRequestDispatcher;
import com.pelbevo.projects.dynamo.mvc.scopes.ScopeManagerBean;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DynamoServlet extends HttpServlet {

	/**
	 * Any exception from dispatching is printed and rethrown as a ServletException, so it
	 * reaches the container as an error.
	 */
	protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			DynamoRequestDispatcher dispatcher = new DynamoRequestDispatcher();
			dispatcher.dispatchRequest();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ServletException(ex);
		}
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Each GET starts with a new context and scope manager; the query parameters are mapped
		// before the context is built.
		DynamoContext.getNewCurrentInstance();
		ScopeManagerBean.getNewInstance();
		ContextBuilder contextBuilder = new ContextBuilder();
		contextBuilder.buildGETParameterMap(request);
		contextBuilder.buildContext(request,response);
		processRequest(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// The context is shared: typed parameters of an earlier GET must not make this POST a page load.
		ContextBuilder contextBuilder = new ContextBuilder();
		contextBuilder.buildGETParameterMap(request);
		contextBuilder.buildContext(request,response);
		processRequest(request, response);
	}

	public String getServletInfo() {
		return "Short description";
	}
}
