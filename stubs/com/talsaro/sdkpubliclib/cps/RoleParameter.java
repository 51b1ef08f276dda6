// Replacement for the adapter framework's role holder (com.talsaro.sdkpubliclib), written from its callers.
package com.talsaro.sdkpubliclib.cps;

public class RoleParameter {

    private final String roleid, rolename, serverid, servername, vip_level, level, guild;

    public RoleParameter(String roleid, String rolename, String serverid, String servername,
            String vip_level, String level, String guild) {
        this.roleid = roleid;
        this.rolename = rolename;
        this.serverid = serverid;
        this.servername = servername;
        this.vip_level = vip_level;
        this.level = level;
        this.guild = guild;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public String getServerid() {
        return serverid;
    }

    public String getServername() {
        return servername;
    }

    public String getVip_level() {
        return vip_level;
    }

    public String getLevel() {
        return level;
    }

    public String getGuild() {
        return guild;
    }
}
