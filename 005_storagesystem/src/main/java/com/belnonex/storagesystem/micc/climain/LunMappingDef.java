/*
 * Declares the CLI definition for LUN mapping under the Configuration command: add, delete all,
 * delete selected ("mapping") and view ("mapping"). Each action calls disableApi, and the view
 * action also enables CSV. Port is required everywhere, and volume and lun accept range values.
 * Matching commands are executed by a LunMappingAPI.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.ParameterDef.Type;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

@Command(command = CommandName.Configuration)
@Function(name = "LunMapping")
public class LunMappingDef extends FunctionDef {

    @Override
    public void init() {
        add();
        delete();
        deleteMapping();
        visibleMapping();
    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine commandLine, Micc micc) {
        return new LunMappingAPI(commandLine, micc);
    }

    private void add() {

        Usage usage = new Usage();
        usage.setUsage("Adding LUN Mapping", "-i address [-S] -a -p port=xxx [name=xxx] volume={n|n:m}[,...] [lun={n|n:m}[,...]] [-o]");

        ParameterDef port = new ParameterDef("port", Type.PORTID);
        port.setRequired();

        ParameterDef name = new ParameterDef("name", Type.STRING);
        name.setAllowNull();

        ParameterDef volume = new ParameterDef("volume", Type.POSITIVEINT);
        // Volume is required for add and accepts range values as well as single numbers; lun is
        // optional and, when given, is paired with volume by position in LunMappingAPI.
        volume.setRequired();
        volume.setAllowRangeValue();

        ParameterDef lun = new ParameterDef("lun", Type.POSITIVEINT);
        lun.setAllowRangeValue();

        Action add = Action.createAddAction();
        // Each action in this definition calls disableApi.
        add.disableApi();
        add.setUsage(usage);
        add.addParamDefs(port, name, volume, lun);

        addAction(add);
    }

    private void delete() {

        Usage usage = new Usage();
        usage.setUsage("Deleting all LUN Mapping", "-i address [-S] -d -p port=xxx [-o]");

        ParameterDef port = new ParameterDef("port", Type.PORTID);
        port.setRequired();

        Action delete = Action.createDelAction();
        delete.disableApi();
        delete.setUsage(usage);
        delete.addParamDef(port);

        addAction(delete);
    }

    private void deleteMapping() {

        Usage usage = new Usage();
        usage.setUsage("Deleting LUN Mapping", "-i address [-S] -d mapping -p port=xxx {volume|lun}={n|n:m}[,...] [-o]");

        ParameterDef port = new ParameterDef("port", Type.PORTID);
        port.setRequired();

        // Neither volume nor lun is marked required here; LunMappingAPI.deleteMapping checks that
        // exactly one of them is given.
        ParameterDef volume = new ParameterDef("volume", Type.POSITIVEINT);
        volume.setAllowRangeValue();

        ParameterDef lun = new ParameterDef("lun", Type.POSITIVEINT);
        lun.setAllowRangeValue();

        Action mapping = Action.createDelAction("mapping");
        mapping.disableApi();
        mapping.setUsage(usage);

        mapping.addParamDefs(port, volume, lun);

        addAction(mapping);
    }

    private void visibleMapping() {

        Usage usage = new Usage();
        usage.setUsage("Displaying LUN Mapping", "-i address [-S] -v mapping -p port=xxx [-o] [-f csv]");

        ParameterDef port = new ParameterDef("port", Type.PORTID);
        port.setRequired();

        // The view also uses the "mapping" subaction, and is told apart from the delete by its
        // action type.
        Action mappingAll = Action.createViewAction("mapping");
        mappingAll.disableApi();
        mappingAll.enableCsv();
        mappingAll.setUsage(usage);

        mappingAll.addParamDef(port);

        addAction(mappingAll);
    }

}
