/*
 * Bridges a Play services task to a suspended coroutine by resuming its continuation once the task
 * completes.
 */
package listener

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the waiting coroutine with the task's result, or with its failure.
 */
class TaskResultListener(private val continuation: Continuation<String>) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        // A cancelled task carries no exception, so the coroutine fails with IllegalStateException
        // instead.
        if (task.isSuccessful) continuation.resume(task.result) else continuation.resumeWithException(task.exception ?: IllegalStateException("Task failed"))
    }
}
