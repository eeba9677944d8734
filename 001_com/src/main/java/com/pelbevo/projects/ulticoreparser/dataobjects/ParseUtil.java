package com.pelbevo.projects.ulticoreparser.dataobjects;

import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassProcessor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.Constructor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.util.ArrayList;
import java.util.List;

public class ParseUtil
{	
	/****************************************************************
	 * Invokes the constructors of the parent classes recursively and
	 * attaches the resulting instances to the new instance.
	 ****************************************************************/
	public static Object invokeConstructor(ClassBuilder classObject, final int constParamSize)
	{
		Object factor = null ;
		List<NordevexInstance> superClassInstanceList = new ArrayList<NordevexInstance>() ;
		
		if(classObject.getNordevexClass().getInheritanceList().size() > 0)
		{
			for(String parentClassName : classObject.getNordevexClass().getInheritanceList())
			{
				ClassBuilder parentClass = ClassProcessor.getClassMap().get(parentClassName) ;
				
				if(parentClass != null)
				{
					// the parent's constructor of the same count takes the same arguments
					if(parentClass.getNordevexClass().findConstructor(constParamSize) != null)
					{
						parentClass.getParameterStack().pushAll(classObject.getParameterStack().clone()) ;
					}
					NordevexInstance parentInstance = (NordevexInstance) invokeConstructor(parentClass, constParamSize) ;
					if(parentInstance != null)
					{
						superClassInstanceList.add(parentInstance) ;
					}
				}
			}
		}
		
		Constructor constructor = classObject.getNordevexClass().findConstructor(constParamSize) ;
		if(constructor != null)
		{
			// processCall must return a NordevexInstance, because the result is cast to one to
			// attach the parent instances.
			factor = classObject.processCall(constructor) ;
			if(superClassInstanceList.size() > 0)
			{
				for(NordevexInstance instance : superClassInstanceList)
				{
					((NordevexInstance)factor).getSuperClassInstanceList().add(instance) ;
				}
			}
		}

		return factor ;
	}
}
