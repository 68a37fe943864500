// Stand-in for React Native's ReactModuleInfoProvider: a package's module infos by name. The same
// interface as app.moduleinfo.ModuleInfoSource, under the other name the code uses.
package modules;

public interface ModuleInfoSource extends app.moduleinfo.ModuleInfoSource {
}
