/*
 * Checks and requests runtime permissions. hasPermissions and hasMediaPermission are static checks
 * against the application context. requestPermissions, reached through the lazily created
 * singleton, narrows a set of permissions to the ones not yet granted. It then either reports
 * success at once or asks the system through the fragment with request code 10086, leaving the
 * callback on the PictureCommonFragment to receive the result.
 */
package permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.cast.ActivityUtil;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.permissions.PermissionResultCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public static PermissionHelper instance;

    /**
     * A null or empty array counts as granted. Otherwise it returns false at the first permission
     * not granted.
     */
    public static boolean hasPermissions(Context context, String[] permissionArr) {
        if (permissionArr != null) for (String permission : permissionArr)
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    public static PermissionHelper getInstance() {
        if (instance == null) {
            // Checked again inside the lock so that two threads passing the first check together
            // create only one instance.
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    public void requestPermissions(Fragment fragment, String[] permissionArr, PermissionResultCallback callback) {
        List<String[]> permissionsSet = new ArrayList<>();
        // Only one group is ever added, so the nested loop covers exactly permissionArr.
        permissionsSet.add(permissionArr);
        // When ActivityUtil.isInvalid rejects the activity, the method returns without calling the
        // callback.
        if (!ActivityUtil.isInvalid(fragment.getActivity())) {
            FragmentActivity activity = fragment.getActivity();
            List<String> denied = new ArrayList<>();
            for (String[] set : permissionsSet) {
                for (String permission : set) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission);
                    }
                }
            }
            int i = denied.size();
            // Example: for {CAMERA, RECORD_AUDIO} with CAMERA already granted, only RECORD_AUDIO
            // is requested; if both are granted, onGranted runs at once on the calling thread.
            if (i > 0) {
                // Requires a PictureCommonFragment, which keeps the callback for the result;
                // other fragments throw ClassCastException.
                PictureCommonFragment permissionFragmentHolder = (PictureCommonFragment) fragment;
                permissionFragmentHolder.setPermissionsResultAction(callback);
                String[] newPermissionArr = new String[i];
                denied.toArray(newPermissionArr);
                fragment.requestPermissions(newPermissionArr, 10086);
            } else {
                callback.onGranted();
            }
        }
    }

    public static boolean hasMediaPermission(int mediaType, Context context) {
        // oldVersion is true on API 33 (TIRAMISU) and above, where the separate READ_MEDIA_*
        // permissions take the place of READ_EXTERNAL_STORAGE.
        boolean oldVersion = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU);
        if (oldVersion) {
            // Types 1, 2 and 3 check images, video and audio; any other value needs both images
            // and video.
            switch (mediaType) {
                case 1:
                    return hasPermissions(context, new String[]{android.Manifest.permission.READ_MEDIA_IMAGES});
                case 2:
                    return hasPermissions(context, new String[]{android.Manifest.permission.READ_MEDIA_VIDEO});
                case 3:
                    return hasPermissions(context, new String[]{android.Manifest.permission.READ_MEDIA_AUDIO});
                default:
                    return hasPermissions(context, new String[]{android.Manifest.permission.READ_MEDIA_IMAGES}) && hasPermissions(context, new String[]{android.Manifest.permission.READ_MEDIA_VIDEO});
            }
        } else {
            return hasPermissions(context, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }
}
