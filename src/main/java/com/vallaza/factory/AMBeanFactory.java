package com.vallaza.factory;

import com.vallaza.dao.PlatformDAO;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Static access to the beans of the application context. Declared once as a bean in the servlet
 * XML, so the context hands itself over when it starts.
 */
public class AMBeanFactory implements ApplicationContextAware {

    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        context = applicationContext;
    }

    /**
     * Returns the bean of this name.
     */
    public static Object get(String beanName) {
        return context.getBean(beanName);
    }

    /**
     * Returns the bean "<beanName>For<PlatformName>" when one is defined for the platform's name
     * (MICROSOFT_SQL_SERVER gives "retireUtilsDAOForMicrosoftSqlServer"), else the bean beanName.
     */
    public static Object get(String beanName, int platformId) {
        PlatformDAO platformDAO = (PlatformDAO) context.getBean("platformDAO");
        String platformName = platformDAO.getPlatformDetails(platformId).getPlatformName();
        if (platformName != null) {
            StringBuilder platformBeanName = new StringBuilder(beanName).append("For");
            for (String word : platformName.split("_")) {
                if (word.length() > 0) {
                    platformBeanName.append(word.substring(0, 1).toUpperCase()).append(word.substring(1).toLowerCase());
                }
            }
            if (context.containsBean(platformBeanName.toString())) {
                return context.getBean(platformBeanName.toString());
            }
        }
        return context.getBean(beanName);
    }
}
