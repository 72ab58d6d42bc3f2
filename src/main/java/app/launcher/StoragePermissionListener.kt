package app.launcher

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * Dexter callback for the storage permission request.
 */
class StoragePermissionListener(private val fragment: LauncherFragment) : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // Goes straight to the system prompt and shows no rationale.
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        // If any permission is denied, nothing is installed.
        if (report.areAllPermissionsGranted()) {
            fragment.installContent()
        }
    }
}
