package com.google.android.gms.tasks;

/** Stand-in for Google Play services tasks (no Play services here): the success callback of a Task. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
