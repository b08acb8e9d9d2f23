// Puts each resolved AAR's classes.jar (with its libs/*.jar) on Maven's class paths: Maven resolves type=aar
// but does not add it to any class path. Each artifact is pointed at its extracted jar and given a handler
// that adds it, so kapt, kotlinc, javac and surefire see it like any jar, in Maven's order and scope.
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import java.util.zip.ZipEntry
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def outDir = new File(project.build.directory, 'aar-jars')
outDir.mkdirs()
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'jar'
handler.language = 'java'
def names = [] as Set
project.artifacts.each { a ->
    if (a.type != 'aar' || a.file == null || !a.file.name.endsWith('.aar')) return
    def jar = new File(outDir, "${a.groupId}__${a.artifactId}-${a.version}.jar")
    if (!jar.exists() || jar.lastModified() < a.file.lastModified()) {
        def seen = [] as Set
        new ZipOutputStream(new FileOutputStream(jar)).withCloseable { out ->
            new ZipFile(a.file).withCloseable { aar ->
                aar.entries().findAll { it.name == 'classes.jar' || (it.name.startsWith('libs/') && it.name.endsWith('.jar')) }.each { inner ->
                    def tmp = File.createTempFile('aar', '.jar')
                    tmp.withOutputStream { it << aar.getInputStream(inner) }
                    new ZipFile(tmp).withCloseable { z ->
                        z.entries().each { e ->
                            if (e.isDirectory() || !seen.add(e.name)) return
                            out.putNextEntry(new ZipEntry(e.name))
                            out << z.getInputStream(e)
                            out.closeEntry()
                        }
                    }
                    tmp.delete()
                }
            }
        }
    }
    a.file = jar
    a.artifactHandler = handler
    names << a.artifactId
}
project.artifacts.each { a ->
    if (a.artifactId.endsWith('-jvm') || a.artifactId.endsWith('-desktop')) {
        def base = a.artifactId.replaceAll(/-(jvm|desktop)$/, '')
        if (names.contains(base + '-android')) println "[aar-classpath] ${a.artifactId} duplicates ${base}-android: exclude it"
    }
}
