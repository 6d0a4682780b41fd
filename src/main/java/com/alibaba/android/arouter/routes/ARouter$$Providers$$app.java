/*
 * Registers the JSON provider under the fully qualified SerializationService interface name, so a
 * lookup by that interface class finds it. The route meta repeats the path and group of the
 * "service" group entry, so both lookups resolve to the same class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.zenvovan.vibio.utils.JsonServiceImpl;

import java.util.Map;

/**
 * Providers by interface name, for ARouter.navigation(SerializationService.class).
 */
public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.alibaba.android.arouter.facade.service.SerializationService",
                RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, Integer.MIN_VALUE));
    }
}
