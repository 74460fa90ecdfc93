/*
 * Gives Program and Scene a private name property, which reads name by casting the object to
 * Filterable<String>.
 */
package com.codetroopers.festrooperAndroid.db.service

import com.codetroopers.festrooperAndroid.db.entities.Program
import com.codetroopers.festrooperAndroid.db.entities.Scene
import com.codetroopers.festrooperAndroid.ui.components.filter.Filterable

private val Program.name: String
    get() {
        return (this as Filterable<String>).name
    }

private val Scene.name: String
    get() {
        return (this as Filterable<String>).name
    }
