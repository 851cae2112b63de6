/*
 * Submits role data from a logged-in game through ConUser and checks that StandInServer keeps the
 * submitted fields under the current user's id.
 */
package com.base.sdk.misc;

import static org.junit.Assert.assertEquals;

import com.base.sdk.SDKService;
import com.brarirex.qztx.Host;
import com.calbefen.UserExtraData;
import com.calbefen.plugin.ConUser;
import com.standin.server.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoleDataJobTest {

    @Test
    public void gameSubmitsRoleDataAndThePlatformKeepsIt() throws Exception {
        Host host = Fresh.loggedIn("role");
        UserExtraData data = new UserExtraData();
        data.setDataType(3);
        data.setRoleID("r7");
        data.setRoleName("勇士");
        data.setRoleLevel("12");
        data.setRoleGendar("1");
        data.setServerID("2");
        data.setServerName("二区");
        data.setMoneyNum(50);
        ConUser.getInstance().submitExtraData(data);
        host.run();

        JSONObject kept = null;
        // If several roles match this user, the last one wins; if none match, kept stays null and
        // the assertion below fails with an exception.
        for (JSONObject role : StandInServer.roles()) {
            if (role.getString("userID").equals(SDKService.userId)) kept = role;
        }
        // Joining the fields into one string shows every mismatch in a single failure message.
        assertEquals("r7 勇士 12 二区 50 3", kept.getString("roleID") + " " + kept.getString("roleName") + " "
                + kept.getString("roleLevel") + " " + kept.getString("serverName") + " " + kept.getString("moneyNum")
                + " " + kept.getInt("dataType"));
    }
}
