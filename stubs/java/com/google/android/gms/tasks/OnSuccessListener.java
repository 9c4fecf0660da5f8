// Stand-in for Google Play services (tasks), not usable here: a small working replacement written from the app's calls.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
