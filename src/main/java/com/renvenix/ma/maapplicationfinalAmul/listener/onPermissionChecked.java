package com.renvenix.ma.maapplicationfinalAmul.listener;

/**
 * Result of BaseActivity.checkRunTimePermission: true when every requested permission is granted.
 */
public interface onPermissionChecked {
    void onChecked(boolean isPermitted);
}
