/*
 * Registers the JSON serialization provider at /service/json in the "service" group. ARouter loads
 * this table when a path of that group is first needed, so the group string must match the root
 * table's key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvovan.vibio.utils.JsonServiceImpl;

import java.util.Map;

/**
 * The "service" group: the JSON SerializationService that withObject and @Autowired objects use.
 */
public class ARouter$$Group$$service implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/service/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, Integer.MIN_VALUE));
    }
}
