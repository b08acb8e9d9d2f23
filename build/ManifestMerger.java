// A minimal manifest merger: adds each library manifest's permissions and <application> components to the
// app manifest, merges the <meta-data> of components declared more than once, replaces ${applicationId}
// and drops tools:* attributes. Usage: java ManifestMerger.java <app manifest> <out> <package> <lib manifests...>
import java.io.File;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Arguments are read as app manifest, output file, package name, then any number of library
 * manifests; with exactly three arguments the app manifest is only cleaned and rewritten.
 */
public class ManifestMerger {
    /**
     * Both URIs are compared against attribute namespaces and values, which works only because
     * main turns on namespace awareness.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String TOOLS = "http://schemas.android.com/tools";

    public static void main(String[] args) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace awareness getLocalName and getAttributeNS give nothing useful, and
        // every tag|name key below would break.
        f.setNamespaceAware(true);
        Document app = f.newDocumentBuilder().parse(new File(args[0]));
        Element root = app.getDocumentElement();
        Element application = first(root, "application");
        // Maps a key such as activity|.MainActivity to the node that later duplicates from
        // libraries merge into.
        Map<String, Element> byName = new HashMap<>();
        // Root children are keyed the same way, so a permission already in the app, or added by an
        // earlier library, is not added again.
        Set<String> topNames = new HashSet<>();
        for (Element e : children(root)) topNames.add(e.getLocalName() + "|" + e.getAttributeNS(ANDROID, "name"));
        for (Element e : children(application)) byName.put(e.getLocalName() + "|" + e.getAttributeNS(ANDROID, "name"), e);
        for (int i = 3; i < args.length; i++) {
            Element lib = f.newDocumentBuilder().parse(new File(args[i])).getDocumentElement();
            for (Element e : children(lib)) {
                String tag = e.getLocalName();
                if (tag.equals("permission") || tag.equals("uses-permission") || tag.equals("uses-feature")) {
                    // Set.add returns false for a seen key and skips the copy; importNode is
                    // needed to move a node between documents, and insertBefore keeps the copy
                    // above <application>.
                    if (topNames.add(tag + "|" + e.getAttributeNS(ANDROID, "name")))
                        root.insertBefore(app.importNode(e, true), application);
                } else if (tag.equals("application")) {
                    for (Element c : children(e)) {
                        String key = c.getLocalName() + "|" + c.getAttributeNS(ANDROID, "name");
                        Element have = byName.get(key);
                        if (have == null) {
                            Element copy = (Element) app.importNode(c, true);
                            application.appendChild(copy);
                            // Registering the copy lets a later library's declaration of the same
                            // component merge into it.
                            byName.put(key, copy);
                        } else {
                            // The set is seeded with the name of every child of the kept
                            // component, whatever its tag, so a library meta-data is added only
                            // when no existing child has that name.
                            Set<String> metas = new HashSet<>();
                            for (Element m : children(have)) metas.add(m.getAttributeNS(ANDROID, "name"));
                            for (Element m : children(c))
                                if (m.getLocalName().equals("meta-data") && metas.add(m.getAttributeNS(ANDROID, "name")))
                                    have.appendChild(app.importNode(m, true));
                        }
                    }
                }
            }
        }
        // Runs after merging, so imported library attributes get the placeholder replaced and
        // tools attributes removed too.
        clean(root, args[2]);
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(app), new StreamResult(new File(args[1])));
    }

    static void clean(Element e, String pkg) {
        List<Attr> drop = new ArrayList<>();
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            // The value test also catches the xmlns:tools declaration, whose namespace is the
            // XMLNS one but whose value is the tools URI.
            if (TOOLS.equals(a.getNamespaceURI()) || TOOLS.equals(a.getValue())) drop.add(a);
            else a.setValue(a.getValue().replace("${applicationId}", pkg));
        }
        // Removal waits until after the loop, because removing during the indexed walk would shift
        // later attributes and skip some.
        for (Attr a : drop) e.removeAttributeNode(a);
        for (Element c : children(e)) clean(c, pkg);
    }

    static Element first(Element e, String tag) {
        for (Element c : children(e)) if (c.getLocalName().equals(tag)) return c;
        // Fails before anything is written when the app manifest has no <application>.
        throw new IllegalStateException("no <" + tag + ">");
    }

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        // Returns a snapshot of element children only, so callers can append to the tree while
        // they iterate it.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element c) out.add(c);
        return out;
    }
}
