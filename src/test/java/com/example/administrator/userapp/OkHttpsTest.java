package com.example.administrator.userapp;

import com.example.administrator.userapp.internet.OkHttps;
import com.example.administrator.userapp.server.ApiServer;

import org.junit.Test;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OkHttpsTest extends AppTestBase {

    /** Posts the map and gives the callback that was called (with the json for succeed). */
    private static String post(Map<String, String> map) throws Exception {
        final String[] got = {null};
        new OkHttps().post(map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                got[0] = "succeed " + json;
            }

            @Override
            public void failed() {
                got[0] = "failed";
            }

            @Override
            public void gologin() {
                got[0] = "gologin";
            }

            @Override
            public void error() {
                got[0] = "error";
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        });
        return got[0];
    }

    @Test
    public void errcodeTokenAndNetworkPickTheCallback() throws Exception {
        Map<String, String> login = new TreeMap<>();
        login.put("opt", "Auth/Login");
        login.put("username", "13800000000");
        login.put("password", "123456");
        login.put("push_id", null);
        assertTrue(post(login).startsWith("succeed {\"errcode\":0,\"msg\":\"登录成功\""));
        assertNull(toast());

        login.put("password", "000000");
        assertEquals("failed", post(login));
        assertEquals("密码错误", toast());

        Map<String, String> info = new TreeMap<>();
        info.put("opt", "User/Info");
        info.put("token", "expired");
        assertEquals("gologin", post(info));

        int port = server.port();
        server.stop();
        try {
            assertEquals("error", post(login));
        } finally {
            server = ApiServer.start(port);
        }
    }
}
