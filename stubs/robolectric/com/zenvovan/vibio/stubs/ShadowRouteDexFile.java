/*
 * Robolectric shadow of dalvik.system.DexFile. On a device ARouter finds its route tables by
 * opening the APK's dex files; under Robolectric there are none, so entries() lists the classes of
 * the package com.alibaba.android.arouter.routes from the class path instead.
 */
package com.zenvovan.vibio.stubs;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarFile;

@Implements(DexFile.class)
public class ShadowRouteDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    /**
     * The file name is ignored and nothing is opened, so a missing file throws no IOException as
     * DexFile's constructor does, and every instance lists the same route classes.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException, URISyntaxException {
        TreeSet<String> classes = new TreeSet<>();
        for (URL url : Collections.list(DexFile.class.getClassLoader().getResources(ROUTES))) {
            if ("file".equals(url.getProtocol())) {
                String[] names = new File(url.toURI()).list();
                for (String name : names == null ? new String[0] : names) {
                    addClass(classes, ROUTES + name);
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (String name : Collections.list(jar.entries()).stream().map(e -> e.getName()).toArray(String[]::new)) {
                    if (name.startsWith(ROUTES)) {
                        addClass(classes, name);
                    }
                }
            }
        }
        return Collections.enumeration(classes);
    }

    private static void addClass(TreeSet<String> classes, String path) {
        if (path.endsWith(".class")) {
            classes.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
