/*
 * Fills, once when the class is initialized, a table that turns each AuditAction.Action constant
 * into a case number from 1 to 7, so callers can switch on a plain int.
 */
package app.admin.ui;

import ws.loops.common.network.AdminEndpoint;

// Maps AuditAction.Action ordinals to switch case indexes; constants missing at runtime are skipped.
public abstract class AuditActionSwitchMap {
    /**
     * Indexed by ordinal and sized to values().length, so every runtime constant has a slot; any
     * slot not set below stays 0.
     */
    public static final int[] $SwitchMap$ws$loops$common$network$AdminEndpoint$AuditAction$Action;

    static {
        int[] mapping = new int[AdminEndpoint.AuditAction.Action.values().length];
        try {
            // Each store has its own try, so a missing constant leaves only its own slot at 0 and
            // the others are still filled.
            mapping[AdminEndpoint.AuditAction.Action.Invited.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdminEndpoint.AuditAction.Action.Activated.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdminEndpoint.AuditAction.Action.Created.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdminEndpoint.AuditAction.Action.Archived.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdminEndpoint.AuditAction.Action.MadeAdmin.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdminEndpoint.AuditAction.Action.RemovedAdmin.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdminEndpoint.AuditAction.Action.RequestedToJoin.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ws$loops$common$network$AdminEndpoint$AuditAction$Action = mapping;
    }
}
