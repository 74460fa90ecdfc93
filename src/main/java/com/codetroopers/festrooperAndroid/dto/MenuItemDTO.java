/*
 * Serializable value holding a menu item's id, name and icon; the constructor turns each hyphen of
 * a non-null icon into an underscore.
 */
package com.codetroopers.festrooperAndroid.dto;

import java.io.Serializable;

public class MenuItemDTO implements Serializable {

    public String id;
    public String name;
    public String icon;

    public MenuItemDTO(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon != null ? icon.replaceAll("-", "_") : null;
    }
}
