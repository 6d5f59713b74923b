/* Stand-in for the XXPermissions library (not served here): only the members this app and src/main/java/com/hjq/permissions/O0O00ooo_2.java call. */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A view-less fragment added to the requesting Activity for one request: it opens the settings
 * screen of each missing special permission in turn, then asks Android for the ordinary ones,
 * reports to the callback and removes itself.
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_SETTINGS = 1025;
    private static final int REQUEST_PERMISSIONS = 1026;

    private List<String> permissions;
    private OnPermissionCallback callback;
    private final List<String> pendingSpecial = new ArrayList<>();
    private boolean started;

    public PermissionFragment() {
    }

    static void start(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (permissions == null) {
            // Recreated by the system without a request to run.
            remove();
            return;
        }
        if (started) {
            return;
        }
        started = true;
        Ooo0_2 delegate = XXPermissions.delegate();
        for (String permission : permissions) {
            if (XXPermissions.isSpecial(permission) && !delegate.Oo0(getActivity(), permission)) {
                pendingSpecial.add(permission);
            }
        }
        requestNext();
    }

    private void requestNext() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Ooo0_2 delegate = XXPermissions.delegate();
        while (!pendingSpecial.isEmpty()) {
            String permission = pendingSpecial.remove(0);
            try {
                startActivityForResult(delegate.o8〇0〇(activity, permission), REQUEST_SETTINGS);
                return;
            } catch (ActivityNotFoundException e) {
                // No such settings screen: the permission stays as it is.
            }
        }
        List<String> ordinary = new ArrayList<>();
        for (String permission : permissions) {
            if (XXPermissions.isSpecial(permission)) {
                continue;
            }
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // Before Android 11 all-files access is the two storage permissions.
                addMissing(ordinary, Manifest.permission.READ_EXTERNAL_STORAGE);
                addMissing(ordinary, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                addMissing(ordinary, permission);
            }
        }
        if (ordinary.isEmpty()) {
            finishRequest();
        } else {
            requestPermissions(ordinary.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    private void addMissing(List<String> list, String permission) {
        if (!u30078u30070Ou30070_2.O〇Oo〇0O00(getActivity(), permission) && !list.contains(permission)) {
            list.add(permission);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS) {
            requestNext();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            finishRequest();
        }
    }

    private void finishRequest() {
        Activity activity = getActivity();
        OnPermissionCallback target = callback;
        callback = null;
        remove();
        if (activity == null || target == null) {
            return;
        }
        Ooo0_2 delegate = XXPermissions.delegate();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (delegate.Oo0(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= delegate.〇0〇oO08(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            target.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            target.onDenied(denied, never);
        }
    }

    private void remove() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
