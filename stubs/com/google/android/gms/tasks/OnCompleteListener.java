// Stand-in for Play services' task completion listener (not part of this project).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
