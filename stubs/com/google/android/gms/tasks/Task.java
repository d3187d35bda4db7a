// Stand-in for Play services' Task (not part of this project): a task that is already complete, with a
// result or with the exception that it failed with.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception failure;

    public Task(T result) {
        this.result = result;
        this.failure = null;
    }

    public Task(Exception failure) {
        this.result = null;
        this.failure = failure;
    }

    public boolean isSuccessful() {
        return failure == null;
    }

    public T getResult() {
        if (failure != null) {
            throw new RuntimeException(failure);
        }
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
