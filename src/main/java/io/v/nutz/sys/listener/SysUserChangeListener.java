/*
 * Handles user change messages. Only operation type 1 (a migration) does anything: it deletes the
 * moved users' role rows for the source unit, then asks the database whether the source and target
 * units share a union. If they don't, it also deletes those users' roles and cadre links for the
 * source union. Every step runs through the one Dao under the txREAD_COMMITTED interceptor.
 */
package io.v.nutz.sys.listener;

import cn.hutool.core.util.ObjectUtil;

import io.v.nutz.base.event.user.UserChangeEventListener;
import io.v.nutz.base.event.user.UserChangeMsg;
import io.v.nutz.sys.models.Sys_user_role;
import io.v.nutz.sys.models.UnionCadre;

import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.dao.Sqls;
import org.nutz.dao.sql.Sql;
import org.nutz.ioc.aop.Aop;
import org.nutz.ioc.loader.annotation.Inject;
import org.nutz.ioc.loader.annotation.IocBean;
import org.nutz.lang.util.NutMap;

@IocBean
public class SysUserChangeListener implements UserChangeEventListener {
    @Inject
    private Dao dao;

    /**
     * 当收到用户变更消息时更新角色信息
     *
     * @param userChangeMsg 用户变更消息
     */
    @Override
    @Aop("txREAD_COMMITTED")
    public void receive(UserChangeMsg userChangeMsg) {

        // 如果是迁移用户
        if (ObjectUtil.equals(userChangeMsg.getOperationType(), 1)) {

            // 删除原单位角色
            dao.clear(Sys_user_role.class, Cnd.where("userId", "in", userChangeMsg.getUserIds()).and("unitid", "=", userChangeMsg.getSourceUnitId()));

//            删除工会原工会角色

            Sql sql = Sqls.create("SELECT\n" +
                            "    (SELECT unionId FROM sys_unit WHERE id = @sourceUnitId) AS sourceUnionId,\n" +
                            "    (SELECT unionId FROM sys_unit WHERE id = @targetUnitId) AS targetUnionId,\n" +
                            "    CASE\n" +
                            "        WHEN (SELECT unionId FROM sys_unit WHERE id = @sourceUnitId) IS NULL\n" +
                            "             AND (SELECT unionId FROM sys_unit WHERE id = @targetUnitId) IS NULL THEN true\n" +
                            "        WHEN (SELECT unionId FROM sys_unit WHERE id = @sourceUnitId) =\n" +
                            "             (SELECT unionId FROM sys_unit WHERE id = @targetUnitId) THEN true\n" +
                            "        ELSE false\n" +
                            "    END AS result\n")
                    .setParam("sourceUnitId", userChangeMsg.getSourceUnitId())
                    .setParam("targetUnitId", userChangeMsg.getTargetUnitId());
            // The map callback turns the single row into a NutMap keyed by the column aliases
            // sourceUnionId, targetUnionId and result.
            sql.setCallback(Sqls.callback.map());
            dao.execute(sql);
            // result is true when both union ids are null or equal. For example, source 5 and
            // target 5 give true, so nothing more is deleted. Source 5 and target 7 give false.
            // One null and one non-null also falls to ELSE false.
            NutMap result = (NutMap) sql.getResult();
//            返回值返回false，说明工会干部不在同一工会下，则删除原工会角色与办干关系
            if (!result.getBoolean("result") && result.get("sourceUnionId") != null) {
                //                删除工会无目标单位的角色
                dao.clear(Sys_user_role.class, Cnd.where("userId", "in", userChangeMsg.getUserIds()).and("unionid", "=", result.getString("sourceUnionId")));
//                删除工会无效的办干关系
                dao.clear(UnionCadre.class, Cnd.where("userId", "in", userChangeMsg.getUserIds()).and("unionId", "=", result.getString("sourceUnionId")));
            }
        }
    }
}
