package io.v.nutz.sys.listener;

import static org.junit.Assert.assertEquals;

import java.util.stream.Collectors;

import io.v.nutz.MainLauncher;

import org.junit.Test;
import org.nutz.dao.Chain;
import org.nutz.dao.Dao;
import org.nutz.ioc.impl.NutIoc;
import org.nutz.ioc.loader.json.JsonLoader;

public class SysUserChangeListenerTest {

    private final Dao dao = new NutIoc(new JsonLoader("ioc/dao.js")).get(Dao.class, "dao");

    // A and B are in union U1, C in none; u1 and u2 each have a role in A and in U1 and a cadre link to U1.
    private void migrate(String... args) throws Exception {
        dao.clear("sys_unit");
        dao.clear("sys_user_role");
        dao.clear("union_cadre");
        dao.insert("sys_unit", Chain.make("id", "A").add("unionId", "U1"));
        dao.insert("sys_unit", Chain.make("id", "B").add("unionId", "U1"));
        dao.insert("sys_unit", Chain.make("id", "C"));
        for (String user : new String[] {"u1", "u2"}) {
            dao.insert("sys_user_role", Chain.make("userId", user).add("unitid", "A"));
            dao.insert("sys_user_role", Chain.make("userId", user).add("unionid", "U1"));
            dao.insert("union_cadre", Chain.make("userId", user).add("unionId", "U1"));
        }
        MainLauncher.main(args);
    }

    private String rows(String table) {
        return dao.query(table, null).stream().map(row -> row.values().toString()).sorted().collect(Collectors.joining(" "));
    }

    @Test
    public void migrationDeletesSourceRolesAndCadreLinksOfMovedUsers() throws Exception {
        // leaving U1: all three rows of u1 go
        migrate("1", "A", "C", "u1");
        assertEquals("[u2, A, null] [u2, null, U1]", rows("sys_user_role"));
        assertEquals("[u2, U1]", rows("union_cadre"));

        // the same union: only the unit role goes
        migrate("1", "A", "B", "u1");
        assertEquals("[u1, null, U1] [u2, A, null] [u2, null, U1]", rows("sys_user_role"));
        assertEquals("[u1, U1] [u2, U1]", rows("union_cadre"));

        // from a unit without a union: no role without a union goes
        migrate("1", "C", "A", "u1");
        assertEquals(4, dao.count("sys_user_role"));

        // any other operation type: nothing goes
        migrate("2", "A", "C", "u1");
        assertEquals(4, dao.count("sys_user_role"));
        assertEquals(2, dao.count("union_cadre"));
    }
}
