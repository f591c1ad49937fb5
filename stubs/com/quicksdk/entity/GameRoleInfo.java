// Stand-in for QuickSDK's role entity (a sign-in and billing service, not rebuilt): keeps every
// field it is given by name.
package com.quicksdk.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Each setter only stores its value in the public map under the field's name, and a later call for
 * the same field replaces the earlier value.
 */
public class GameRoleInfo {

    public final Map<String, String> fields = new HashMap<>();

    public void setServerID(String v) { fields.put("serverID", v); }
    public void setServerName(String v) { fields.put("serverName", v); }
    public void setGameRoleName(String v) { fields.put("gameRoleName", v); }
    public void setGameRoleID(String v) { fields.put("gameRoleID", v); }
    public void setGameBalance(String v) { fields.put("gameBalance", v); }
    public void setVipLevel(String v) { fields.put("vipLevel", v); }
    public void setGameUserLevel(String v) { fields.put("gameUserLevel", v); }
    public void setPartyName(String v) { fields.put("partyName", v); }
    public void setRoleCreateTime(String v) { fields.put("roleCreateTime", v); }
    public void setPartyId(String v) { fields.put("partyId", v); }
    public void setGameRoleGender(String v) { fields.put("gameRoleGender", v); }
    public void setGameRolePower(String v) { fields.put("gameRolePower", v); }
    public void setPartyRoleId(String v) { fields.put("partyRoleId", v); }
    public void setPartyRoleName(String v) { fields.put("partyRoleName", v); }
    public void setProfessionId(String v) { fields.put("professionId", v); }
    public void setProfession(String v) { fields.put("profession", v); }
    public void setFriendlist(String v) { fields.put("friendlist", v); }
}
