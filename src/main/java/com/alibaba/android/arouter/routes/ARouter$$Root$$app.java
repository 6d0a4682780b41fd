package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * ARouter's root table: the route groups of the app (written by hand in the form ARouter's
 * annotation processor generates).
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Each key is a group name; ARouter loads that group's table when a path in it is first
        // used.
        routes.put("service", ARouter$$Group$$service.class);
        routes.put("vibio", ARouter$$Group$$vibio.class);
    }
}
