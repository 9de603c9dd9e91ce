// Runs in Maven's initialize phase (gmavenplus). Maven resolves AARs but puts none on a class path, so this
// script unpacks each one, copies its classes into target/classes (test-scope ones into target/test-classes),
// links the app's and the AARs' resources with Debian's aapt into target/resources.ap_, writes R.java for the
// app packages and for each AAR's own package, and writes the config Robolectric reads from the test class path.
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, "aars")
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def rDir = new File(target, "generated-sources/r")
def manifest = new File(base, "src/main/AndroidManifest.xml")
def appRes = new File(base, "src/main/res")
def appAssets = new File(base, "src/main/assets")
def apk = new File(target, "resources.ap_")
def frameworkRes = new File(System.getProperty("android.framework.res", "/usr/share/android-framework-res/framework-res.apk"))
def appPackage = "com.elririx.feed"
def extraPackages = ["com.see.feed", "com.elririx.adsupport"]

def unzip = { File zip, File dest, Closure accept ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.directory || !accept(e.name)) return
            def out = new File(dest, e.name)
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
        }
    }
}

def libraries = []
project.artifacts.findAll { it.type == "aar" }.each { a ->
    def dir = new File(aarDir, "${a.groupId}_${a.artifactId}-${a.version}")
    def stamp = new File(dir, ".unpacked")
    if (!stamp.exists()) {
        unzip(a.file, dir) { true }
        stamp.text = a.file.path
    }
    def dest = a.scope == "test" ? testClasses : classes
    def jars = [new File(dir, "classes.jar")] + (new File(dir, "libs").listFiles()?.findAll { it.name.endsWith(".jar") } ?: [])
    jars.findAll { it.exists() }.each { jar ->
        def copied = new File(dir, ".copied-" + jar.name + "-" + dest.name)
        if (!copied.exists()) {
            unzip(jar, dest) { name -> name.endsWith(".class") || !name.startsWith("META-INF/") }
            copied.text = dest.path
        }
    }
    if (a.scope != "test") libraries << dir
}

// Links only when a resource, asset or the manifest changed since the last run.
def inputs = [manifest] + [appRes, appAssets].findAll { it.exists() }.collectMany { d -> d.isDirectory() ? d.listFiles().collectMany { it.isDirectory() ? (it.listFiles() as List) : [it] } : [d] }
def newest = inputs.collect { it.lastModified() }.max() ?: 0
def rTxt = new File(target, "r/R.txt")
if (!apk.exists() || !rTxt.exists() || apk.lastModified() < newest) {
    rDir.deleteDir()
    rDir.mkdirs()
    rTxt.parentFile.mkdirs()
    def cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest.path, "-I", frameworkRes.path,
               "-F", apk.path, "-J", rDir.path, "--custom-package", appPackage,
               "--extra-packages", extraPackages.join(":"),
               "--output-text-symbols", rTxt.parentFile.path]
    if (appRes.exists()) cmd += ["-S", appRes.path]
    libraries.each { lib -> if (new File(lib, "res").exists()) cmd += ["-S", new File(lib, "res").path] }
    if (appAssets.exists()) cmd += ["-A", appAssets.path]
    libraries.each { lib -> if (new File(lib, "assets").exists()) cmd += ["-A", new File(lib, "assets").path] }
    log.info("aapt: " + cmd.join(" "))
    def proc = cmd.execute()
    def err = new StringBuffer()
    proc.consumeProcessErrorStream(err)
    proc.inputStream.text
    if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

    // One R per AAR package, holding that AAR's symbols with the ids the app's R.txt gives them.
    def ids = [:]
    rTxt.eachLine { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
        if (m) ids[m[0][2] + "/" + m[0][3]] = [m[0][1], m[0][4]]
    }
    def byPackage = [:].withDefault { [:] }
    libraries.each { lib ->
        def libTxt = new File(lib, "R.txt")
        def libManifest = new File(lib, "AndroidManifest.xml")
        if (!libTxt.exists() || !libManifest.exists()) return
        def pkg = (libManifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
        if (!pkg || pkg == appPackage || pkg in extraPackages) return
        libTxt.eachLine { line ->
            def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
            if (!m) return
            def key = m[0][2] + "/" + m[0][3]
            def known = ids[key]
            byPackage[pkg][key] = known ?: [m[0][1], m[0][1] == "int" ? "0" : "{ }"]
        }
    }
    byPackage.each { pkg, symbols ->
        def out = new File(rDir, pkg.replace('.', '/') + "/R.java")
        out.parentFile.mkdirs()
        out.withWriter("UTF-8") { w ->
            w << "package ${pkg};\n\npublic final class R {\n"
            symbols.groupBy { it.key.split("/")[0] }.each { type, entries ->
                w << "  public static final class ${type} {\n"
                entries.each { key, value ->
                    w << "    public static ${value[0]} ${key.split("/")[1]} = ${value[1]};\n"
                }
                w << "  }\n"
            }
            w << "}\n"
        }
    }
}

def config = new File(testClasses, "com/android/tools/test_config.properties")
config.parentFile.mkdirs()
config.text = "android_resource_apk=${apk.absolutePath}\n" +
        "android_merged_manifest=${manifest.absolutePath}\n" +
        "android_custom_package=${appPackage}\n"
