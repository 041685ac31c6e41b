/*
 * Builds lookup tables that map enum ordinals to case numbers starting at 1, for switch statements
 * over ItemKind, MessageType and UserRole. Each table is sized to its enum's value count, and a
 * slot left unset stays 0, which no case uses. Each assignment sits in its own try that swallows
 * NoSuchFieldError, so a missing constant leaves its slot at 0 instead of stopping class loading.
 */
package app.media2;

import enums.EnumEntries;
import model.ItemKind;
import app.model2.MessageType;
import model.UserRole;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$model$ItemKind;
    public static final int[] $SwitchMap$model$MessageType;
    public static final int[] $SwitchMap$model$UserRole;

    static {
        int[] kindMap = new int[ItemKind.values().length];
        try {
            EnumEntries entries = ItemKind.entries;
            // ItemKind slots are filled by fixed position: ordinal 0 maps to 1, and so on up to
            // ordinal 4, which maps to 5.
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = ItemKind.entries;
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = ItemKind.entries;
            kindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = ItemKind.entries;
            kindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = ItemKind.entries;
            kindMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ItemKind = kindMap;
        int[] typeMap = new int[MessageType.values().length];
        try {
            typeMap[MessageType.SayHello.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$MessageType = typeMap;
        int[] roleMap = new int[UserRole.values().length];
        try {
            roleMap[UserRole.Admin.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$UserRole = roleMap;
    }
}
