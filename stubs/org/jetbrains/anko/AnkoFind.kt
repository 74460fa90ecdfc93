// Stand-in for Anko (org.jetbrains.anko): View.find<T>(id), a typed findViewById that fails when the view is missing.
package org.jetbrains.anko

import android.view.View
import androidx.annotation.IdRes

inline fun <reified T : View> View.find(@IdRes id: Int): T = findViewById<T>(id)!!
