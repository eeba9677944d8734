/*
 * Stores the servlet context in a static field when the web application starts, so code without a
 * request can reach it; shutdown does nothing.
 */
package com.pelbevo.bi.projects.web.commons.bean;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ApplicationInitializer implements ServletContextListener {

    /**
     * Stays null until contextInitialized runs, so reading it earlier gives null.
     */
    public static ServletContext APP_SERVLET_CONTEXT = null;

    public ApplicationInitializer() {
    }

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        APP_SERVLET_CONTEXT = sce.getServletContext();
    }

    @Override
    public void contextDestroyed(ServletContextEvent sce) {
    }
}
