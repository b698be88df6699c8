/* Stand-in for the vRO plug-in SDK: only the members the plug-in uses. configure() records the module here. */
package com.vmware.o11n.plugin.sdk.module;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ModuleBuilder {
    public enum InstallationMode { ALWAYS, BUILD, VERSION, NEVER }

    public enum ActionType { INSTALL_PACKAGE }

    private final Map<String, String> module = new LinkedHashMap<>();
    private final Map<ActionType, String> actions = new LinkedHashMap<>();
    private final Map<String, Class<?>> datasources = new LinkedHashMap<>();
    private final Map<String, List<String[]>> finders = new LinkedHashMap<>();
    private String inventory;

    public abstract void configure();

    public ModuleDefinition module(String name) {
        module.put("name", name);
        return new ModuleDefinition();
    }

    public InstallationDefinition installation(InstallationMode mode) {
        module.put("installation", mode.name());
        return new InstallationDefinition();
    }

    public void finderDatasource(Class<?> adaptor, String name) {
        datasources.put(name, adaptor);
    }

    public void inventory(String type) {
        inventory = type;
    }

    /**
     * The datasource argument is ignored in this stub, and only the finder type and its relations
     * are recorded, unlike the SDK, which links the finder to that datasource.
     */
    public FinderDefinition finder(String type, String datasource) {
        List<String[]> relations = new ArrayList<>();
        finders.put(type, relations);
        return new FinderDefinition(relations);
    }

    public Map<String, String> getModule() {
        return module;
    }

    public Map<ActionType, String> getActions() {
        return actions;
    }

    public Map<String, Class<?>> getDatasources() {
        return datasources;
    }

    public String getInventory() {
        return inventory;
    }

    /** Relations of a finder declared here, each {type, name}. */
    public List<String[]> getRelations(String type) {
        return finders.get(type);
    }

    public class ModuleDefinition {
        private ModuleDefinition put(String key, String value) {
            module.put(key, value);
            return this;
        }

        public ModuleDefinition displayName(String value) {
            return put("displayName", value);
        }

        public ModuleDefinition withImage(String value) {
            return put("image", value);
        }

        public ModuleDefinition version(String value) {
            return put("version", value);
        }

        public ModuleDefinition buildNumber(String value) {
            return put("buildNumber", value);
        }

        public ModuleDefinition withDescription(String value) {
            return put("description", value);
        }

        public ModuleDefinition basePackages(String... value) {
            return put("basePackages", String.join(",", value));
        }

        public ModuleDefinition classpath(String... value) {
            return put("classpath", String.join(",", value));
        }
    }

    public class InstallationDefinition {
        public InstallationDefinition action(ActionType type, String value) {
            actions.put(type, value);
            return this;
        }
    }

    public static class FinderDefinition {
        private final List<String[]> relations;

        FinderDefinition(List<String[]> relations) {
            this.relations = relations;
        }

        public FinderDefinition addRelation(String type, String name) {
            relations.add(new String[] {type, name});
            return this;
        }

        /**
         * The hidden flag is ignored in this stub, unlike the SDK, which marks the finder as
         * hidden.
         */
        public FinderDefinition hide(boolean hidden) {
            return this;
        }
    }
}
