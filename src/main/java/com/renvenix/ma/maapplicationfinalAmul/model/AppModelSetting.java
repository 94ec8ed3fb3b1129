/*
 * Holds one module's on or off flag for an app type and company. Only the module id and the flag
 * can be read back; the other fields have setters only.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

/**
 * Whether one app module (Constant.MENU_MODULE_*) is switched on for this app type and company.
 */
public class AppModelSetting {
    private int appType;
    private int moduleId;
    private String appTypeName = "";
    private String moduleName = "";
    private int companyId;
    private boolean activeInactive;

    /**
     * The result has moduleId 0, the flag false and both names set to "".
     */
    public static AppModelSetting empty() {
        return new AppModelSetting();
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setAppTypeName(String appTypeName) {
        this.appTypeName = appTypeName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public boolean isActiveInactive() {
        return activeInactive;
    }

    public void setActiveInactive(boolean activeInactive) {
        this.activeInactive = activeInactive;
    }
}
