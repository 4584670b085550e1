// Stand-in for RxPermissions (RxJava 1): the headless fragment that asks the system and receives its answer.
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class RxPermissionsFragment extends Fragment {

    interface Callback {
        void onResult(List<Permission> results);
    }

    private final SparseArray<Object[]> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    void request(String[] permissions, Callback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(results(permissions));
            return;
        }
        // Each request gets a new code kept to 0–255, where RxPermissions' own fragment uses one
        // fixed code; the first request gets 1, the 255th gets 255 and the 256th wraps to 0.
        int requestCode = nextRequestCode++ & 0xff;
        pending.put(requestCode, new Object[]{permissions, callback});
        requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
        Object[] request = pending.get(requestCode);
        if (request == null) {
            return;
        }
        pending.remove(requestCode);
        String[] permissions = (String[]) request[0];
        List<Permission> results = results(permissions);
        // the system's answer counts for the names it answered
        for (int i = 0; i < names.length && i < grantResults.length; i++) {
            for (int j = 0; j < permissions.length; j++) {
                if (permissions[j].equals(names[i])) {
                    results.set(j, new Permission(names[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
                }
            }
        }
        ((Callback) request[1]).onResult(results);
    }

    private List<Permission> results(String[] permissions) {
        List<Permission> results = new ArrayList<>();
        for (String p : permissions) {
            results.add(new Permission(p, isGranted(p)));
        }
        return results;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
