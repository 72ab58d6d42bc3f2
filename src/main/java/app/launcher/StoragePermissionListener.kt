/*
 * Handles the result of a multi-permission request for LauncherFragment. When every requested
 * permission is granted, it calls the fragment's installContent; otherwise it shows the fragment's
 * permission dialog.
 */
package app.launcher

import buildings.minecraft.pe.free.R
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class StoragePermissionListener(private val fragment: LauncherFragment) : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continues the request at once without showing any rationale, so the system request
        // proceeds with no explanation first.
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        // If any permission is denied, nothing is installed and the explanation dialog offers only
        // a deny button.
        if (report.areAllPermissionsGranted()) {
            fragment.installContent()
        } else {
            fragment.showDialog(R.string.premission_title, R.string.app_writing_premission, R.string.permission_deny)
        }
    }
}
