/*
 * Forwards every permission result to the PermissionUtils singleton after the superclass has
 * handled it; PermissionUtils ignores results whose request code is not its own.
 */
package org.cocos2dx.javascript.easypermissions;

import org.cocos2dx.javascript.util.PermissionUtils;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * A Cocos2dxActivity that hands the answers to its permission requests to PermissionUtils.
 */
public abstract class BasePermissionActivity extends Cocos2dxActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
