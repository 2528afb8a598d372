// Runs inside Maven (gmavenplus-plugin "execute", phase generate-sources).
// Bindings provided by GMavenPlus: project, session, log.
//
// 1. For every resolved dependency of <type>aar</type>: unpack classes.jar, res/, AndroidManifest.xml
//    into target/aar/<groupId>/<artifactId>/ and re-point the Maven artifact at classes.jar with a
//    jar-like artifact handler, so that maven-compiler-plugin (compile + testCompile) and
//    maven-surefire-plugin put it on their class paths, each in its own Maven scope.
// 2. Run Debian's aapt over src/main/res + every AAR's res/ (app first, then AARs in dependency
//    order; --auto-add-overlay) -> R.java for the app package and for ${r.extra.packages}
//    (target/generated-sources/r, added as a compile source root) and a binary resource
//    APK (target/resources.ap_) that Robolectric loads in binary resources mode.
// 3. Write com/android/tools/test_config.properties (Robolectric's "build system API") pointing at
//    the manifest and the resource APK, as a generated test resource.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource

def p = project.properties
def basedir = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')

def manifest = new File(basedir, p['android.manifest'] ?: 'src/main/AndroidManifest.xml')
def appRes = new File(basedir, p['android.res'] ?: 'src/main/res')
def appAssets = new File(basedir, p['android.assets'] ?: 'src/main/assets')
def frameworkRes = p['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def aapt = p['aapt.executable'] ?: 'aapt'
def appPackage = p['app.package']
def extraPackages = (p['r.extra.packages'] ?: '').split(/[\s:,]+/).findAll { it }
def r2Packages = (p['r2.packages'] ?: '').split(/[\s:,]+/).findAll { it }   // ButterKnife-style R2 copies
def rDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def testCfgRoot = new File(target, 'generated-test-resources/robolectric')

// ---- 1. AARs -------------------------------------------------------------------------------
def classpathHandler = new DefaultArtifactHandler('aar')
classpathHandler.language = 'java'
classpathHandler.addedToClasspath = true

def unpack = { File aar, File dir ->
  def stamp = new File(dir, '.unpacked')
  if (stamp.exists() && stamp.lastModified() >= aar.lastModified()) return
  dir.deleteDir()
  new ZipFile(aar).withCloseable { zip ->
    zip.entries().each { e ->
      def n = e.name
      if (e.directory) return
      if (!(n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt'
            || n.startsWith('res/') || n.startsWith('assets/') || n.startsWith('libs/'))) return
      def out = new File(dir, n)
      out.parentFile.mkdirs()
      zip.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
    }
  }
  stamp.text = aar.path
}

def libResDirs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
  if (a.artifactHandler.addedToClasspath && a.file?.name == 'classes.jar') return // already done
  def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}")
  unpack(a.file, dir)
  def classes = new File(dir, 'classes.jar')
  if (!classes.isFile()) throw new IllegalStateException("no classes.jar in ${a}")
  if (new File(dir, 'libs').listFiles()?.any { it.name.endsWith('.jar') }) {
    log.warn("AAR ${a} has libs/*.jar; they are NOT put on the class path")
  }
  a.file = classes
  a.artifactHandler = classpathHandler
  def res = new File(dir, 'res')
  if (a.scope != 'test' && res.isDirectory() && res.list().length > 0) libResDirs << res
}

// ---- 2. aapt ---------------------------------------------------------------------------------
def inputs = [manifest, project.file] + ([appRes, appAssets] + libResDirs).collectMany { d ->
  def files = []; if (d.isDirectory()) d.eachFileRecurse { files << it }; files
}
def newestInput = inputs.collect { it.lastModified() }.max() ?: 0L
if (!(apk.isFile() && rDir.isDirectory() && apk.lastModified() >= newestInput)) {
  rDir.deleteDir(); rDir.mkdirs(); apk.delete()
  def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
             '-M', manifest.path, '-I', frameworkRes, '-J', rDir.path, '-F', apk.path]
  if (extraPackages) cmd += ['--extra-packages', extraPackages.join(':')]
  if (appRes.isDirectory()) cmd += ['-S', appRes.path]
  libResDirs.each { cmd += ['-S', it.path] }
  if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
  log.info('aapt: ' + cmd.join(' '))
  def proc = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
  def out = proc.inputStream.text
  def rc = proc.waitFor()
  if (out.trim()) log.info(out)
  if (rc != 0) throw new IllegalStateException("aapt failed with exit code ${rc}")
  // a package whose Manifest class stands in the sources keeps that one (e.g. com.valretor.adt.Manifest)
  rDir.eachFileRecurse { f ->
    if (f.name == 'Manifest.java' && new File(basedir, 'src/main/java/' + rDir.toPath().relativize(f.toPath()).toString()).isFile()) f.delete()
  }
  // R2 = copy of R (aapt's ids are already final constants), for code that uses library-style R2
  r2Packages.each { pkg ->
    def r = new File(rDir, pkg.replace('.', '/') + '/R.java')
    if (!r.isFile()) throw new IllegalStateException("no R.java for ${pkg}: add it to app.package or r.extra.packages")
    new File(r.parentFile, 'R2.java').text = r.text.replaceFirst(/public final class R \{/, 'public final class R2 {')
  }
} else {
  log.info('aapt: resources up to date')
}
project.addCompileSourceRoot(rDir.path)
// stand-ins of libraries that can't be had (stubs/lib: compiled with the app) and of the host side
// (stubs/host: Robolectric shadows and the backend stand-in, on the test class path; stubs/data: its seed)
project.addCompileSourceRoot(new File(basedir, 'stubs/lib').path)
project.addTestCompileSourceRoot(new File(basedir, 'stubs/host').path)
def seed = new Resource()
seed.directory = new File(basedir, 'stubs/data').path
project.addTestResource(seed)

// ---- 3. Robolectric build-system properties ---------------------------------------------------
def cfg = new File(testCfgRoot, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPackage}
"""
def r = new Resource()
r.directory = testCfgRoot.path
project.addTestResource(r)
