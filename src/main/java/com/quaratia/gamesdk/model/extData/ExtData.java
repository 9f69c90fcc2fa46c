/*
 * Holds one process-wide copy of the player's role, zone and party. An ext-data manager writes it
 * field by field, and readers use the getters. Each field stays null until it is first set.
 */
package com.quaratia.gamesdk.model.extData;

/**
 * The game's current role, as the game last reported it.
 */
public class ExtData {

    /**
     * This is the single shared instance: a setter called on it changes what every reader sees,
     * and there is no locking.
     */
    private static final ExtData instance = new ExtData();

    /**
     * Every value is kept as a string, the level included, in the form the game sent it.
     */
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String zoneId;
    private String zoneName;
    private String partyName;

    public static ExtData getInstance() {
        return instance;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
}
