package io.v.nutz;

import java.util.Arrays;

import io.v.nutz.base.event.user.UserChangeEventListener;
import io.v.nutz.base.event.user.UserChangeMsg;

import org.nutz.ioc.Ioc;
import org.nutz.ioc.impl.NutIoc;
import org.nutz.ioc.loader.combo.ComboIocLoader;

/**
 * Hands one user change message to every UserChangeEventListener.
 * Arguments: operation type, source unit id, target unit id, user ids.
 */
public class MainLauncher {

    public static void main(String[] args) throws ClassNotFoundException {
        Ioc ioc = new NutIoc(new ComboIocLoader("*js", "ioc/", "*anno", "io.v.nutz", "*tx"));
        UserChangeMsg msg = new UserChangeMsg(Integer.valueOf(args[0]), args[1], args[2], Arrays.asList(args).subList(3, args.length));
        for (String name : ioc.getNamesByType(UserChangeEventListener.class)) {
            ioc.get(UserChangeEventListener.class, name).receive(msg);
        }
        ioc.depose();
    }
}
