// Stand-in for TakePhoto's InvokeListener (library not served): asked before every TakePhoto call
// whether it may run now.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {

    /**
     * Returns GRANTED or NOT_NEED to let the call run now; WAIT holds it until the permission
     * request is answered.
     */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
