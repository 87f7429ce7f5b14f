/*
 * Checks how the HTTP helper picks its callback. Errcode 0 gives succeed with the body and no
 * toast, a nonzero errcode gives failed and toasts the server's msg, an expired token gives
 * gologin, and an unreachable server gives error.
 */
package com.example.administrator.userapp;

import com.example.administrator.userapp.server.ApiServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OkHttpsTest extends AppTestBase {

    @Test
    public void errcodeTokenAndNetworkPickTheCallback() throws Exception {
        assertTrue(post("opt", "Auth/Login", "username", "13800000000", "password", "123456", "push_id", null)
                .startsWith("succeed {\"errcode\":0,\"msg\":\"登录成功\""));
        assertNull(toast());

        String[] login = {"opt", "Auth/Login", "username", "13800000000", "password", "000000", "push_id", null};
        assertEquals("failed", post(login));
        assertEquals("密码错误", toast());

        assertEquals("gologin", post("opt", "User/Info", "token", "expired"));

        // The server is restarted on the same port in finally, so later tests still reach it even
        // when the assertion fails.
        int port = server.port();
        server.stop();
        try {
            assertEquals("error", post(login));
        } finally {
            server = ApiServer.start(port);
        }
    }
}
