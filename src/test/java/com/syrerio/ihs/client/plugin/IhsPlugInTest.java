/*
 * Builds a jar in a temporary lib folder holding the compiled ExampleLogPlugIn class, loads that
 * folder through IhsJarManager, then writes a plugins.properties naming the class with a log file
 * as its data. IhsPlugInItem reads the plugin.1 entry and creates the object, which must come from
 * an IhsJarLoader rather than the test class path. The same object is then given to IhsLogPlugIn
 * and IhsViewLabelPlugIn, and the test checks the logged line and the upper-cased label.
 */
package com.syrerio.ihs.client.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsFilterJarFiles;
import com.syrerio.ihs.client.util.IhsJarLoader;
import com.syrerio.ihs.client.util.IhsJarManager;
import com.syrerio.ihs.client.viewframe.IhsMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A plug-in named in plugins.properties is loaded from a jar in lib through IhsJarLoader and
 * receives the console log lines and the view labels.
 */
public class IhsPlugInTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void plugInFromLibJarGetsLogLinesAndLabels() throws Exception {
        File lib = tmp.newFolder("lib");
        String cls = ExampleLogPlugIn.class.getName();
        // Resource path of the class file, for example
        // com/syrerio/ihs/client/plugin/ExampleLogPlugIn.class, used both to read the bytes and to
        // name the jar entry.
        String entry = cls.replace('.', '/') + ".class";
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(lib, "example.jar")));
             InputStream in = ExampleLogPlugIn.class.getClassLoader().getResourceAsStream(entry)) {
            jar.putNextEntry(new JarEntry(entry));
            // Only this one class goes into the jar, copied byte for byte from the test class
            // path.
            in.transferTo(jar);
        }
        IhsJarManager.getSingleton().load(lib.getPath(), new IhsFilterJarFiles());

        File log = new File(tmp.getRoot(), "console.log");
        File settings = tmp.newFile("plugins.properties");
        Files.write(settings.toPath(), ("plugin.1.class=" + cls + "\nplugin.1.data=" + log.getPath() + "\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        IhsDemoProperties values = new IhsDemoProperties(settings);
        values.load();

        assertTrue(IhsPlugInItem.demoExists(values, "plugin.1"));
        assertFalse("numbering gap ends the list", IhsPlugInItem.demoExists(values, "plugin.2"));
        IhsPlugInItem item = new IhsPlugInItem(values, "plugin.1");
        assertTrue(item.loadObject());
        assertTrue("loaded from the lib jar", item.getObject().getClass().getClassLoader() instanceof IhsJarLoader);
        // A distinct Class object, since the same class name is defined again by the jar loader.
        assertNotSame(ExampleLogPlugIn.class, item.getObject().getClass());

        IhsLogPlugIn logUser = new IhsLogPlugIn();
        assertTrue(logUser.isDesiredPlugInClass(item.getObject()));
        logUser.setPlugIn(item.getObject());
        logUser.processNewMessage(new IhsMessage("resource located"));
        // The file is new in the temporary folder, so it holds exactly the one line built as kind,
        // colon, text.
        assertEquals("message: resource located\n",
                new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));

        IhsViewLabelPlugIn labelUser = new IhsViewLabelPlugIn();
        labelUser.setPlugIn(item.getObject());
        // The plug-in upper-cases the label, so "campus" gives "CAMPUS".
        assertEquals("CAMPUS", labelUser.processViewLabel("campus"));
    }
}
