/*
 * Fetches this device's Firebase instance ID token asynchronously once the view is created. The
 * token is written into the layout only if the task succeeded and the fragment still has a view at
 * callback time.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.devMode

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

class DevModeFirebaseFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fillFirebaseDeviceToken()
    }

    private fun fillFirebaseDeviceToken() {
        FirebaseInstanceId.getInstance()
            .instanceId
            .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                override fun onComplete(task: Task<InstanceIdResult>) {
                    if (!task.isSuccessful) return
                    // The view is read again inside the callback because the fragment's view may
                    // have been destroyed while the task ran. In that case the write is skipped.
                    val token = task.result?.token
                    (view ?: return).findViewById<TextView>(R.id.dev_mode_device_token).text = token
                }
            })
    }

    override fun getLayout() = R.layout.dev_mode_firebase_fragment

}
