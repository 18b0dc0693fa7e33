// Stand-in for Cloud Functions for Firebase's HttpsCallableReference (the service is not served
// here): call() runs the function registered under this name (see FirebaseFunctions.register) on
// the main looper, after the call has returned, passing data and result through the JSON wire
// format as the service does.
package com.google.firebase.functions;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Unlike the real client, which sends an HTTPS request, call() encodes the data at once, looks the
 * function up only when the posted step runs, and passes its result, or a returned Task's result,
 * back through the wire.
 */
public class HttpsCallableReference {
    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        String request = Wire.encode(data);
        new Handler(Looper.getMainLooper()).post(() -> {
            FirebaseFunctions.Function function = functions.lookUp(name);
            if (function == null) {
                source.setException(new FirebaseFunctionsException("No function named " + name, null));
                return;
            }
            Object result;
            try {
                result = function.call(Wire.decode(request));
            } catch (Exception e) {
                source.setException(failed(e));
                return;
            }
            if (result instanceof Task) {
                ((Task<?>) result).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        complete(source, task.getResult());
                    } else {
                        source.setException(failed(task.getException()));
                    }
                });
            } else {
                complete(source, result);
            }
        });
        return source.getTask();
    }

    private void complete(TaskCompletionSource<HttpsCallableResult> source, Object result) {
        try {
            source.setResult(new HttpsCallableResult(Wire.decode(Wire.encode(result))));
        } catch (RuntimeException e) {
            source.setException(new FirebaseFunctionsException(
                    "Function " + name + " returned what JSON cannot carry", e));
        }
    }

    private FirebaseFunctionsException failed(Throwable cause) {
        return new FirebaseFunctionsException("Function " + name + " failed", cause);
    }
}
