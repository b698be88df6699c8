/*
 * Decodes the transfer data of command 0x4013 into a DeListStatus. A leading count gives the
 * number of DE records, and createDeInfo reads each one. createDeInfo reads the DE header and then
 * the nested PLU and expander records through createPluInfo and createExpanderInfo. After those
 * come fixed pairs of expander-fan, PSU and fan records, then the temperature and thermal fields.
 * Every helper shares one ByteArrayParser whose position moves forward with each read, so the
 * calls must follow the wire order exactly.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.DeInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.ExpanderInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * DE表示一覧情報を導出するレスポンス.
 *
 */
@NIMCommandResponse(code = 0x4013)
public class OrcajReadDeListStatusResponse extends NIMBaseResponse {

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public int getCommandCode() {
        return 0x4013;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public <T> T getData() {
        DeListStatus deListStatusInfo = new DeListStatus();

        // One parser is created per call and passed to every helper, and its read position is the
        // only state that links them.
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        // The DE count comes from the data itself, so a count of zero gives a DeListStatus with
        // its count set and no DE entries.
        int deCount = parser.readInt();
        deListStatusInfo.setDeCount(deCount);
        for (int i = 0; i < deCount; i++) {
            DeInfo deInfo = createDeInfo(parser);
            deListStatusInfo.addDeInfo(deInfo);
        }

        // Passes the base class a flag for whether the parser reached the end of the data, so a
        // payload length that disagrees with the parsed layout can be told apart from an exact
        // fit.
        printEnd(parser.isEOF());

        // This is an unchecked cast, so callers must take the result as a DeListStatus. A wrong
        // target type fails at the caller's assignment, not here.
        return (T) deListStatusInfo;
    }

    /**
     * DEのステータス情報用DEInfoクラスを生成する.
     *
     * @param parser ByteArrayParserクラス
     * @return DEInfoクラス
     */
    private DeInfo createDeInfo(final ByteArrayParser parser) {
        // The loops below take the PLU and expander counts from this object's getPluInfoSize and
        // getExpanderInfoSize, not from the data.
        DeInfo deInfo = new DeInfo(12, 0, 2);

        deInfo.setDeItemId(parser.readInt());
        deInfo.setDeId(parser.readByte());
        deInfo.setDeType(parser.readByte());
        deInfo.setDeIntegStatus(parser.readByte());
        // A reserved byte follows the three status bytes. Every skip in this method must stay,
        // because dropping one shifts all later fields and every following DE record.
        parser.skip(1);
        deInfo.setDeRawStatus(parser.readShort());
        deInfo.setDeFactorCode(parser.readShort());
        deInfo.setDiskIntegStatus(parser.readByte());
        parser.skip(3);
        // Each PluInfo is read in full by createPluInfo before the next begins, so the records lie
        // back to back in the data.
        for (int i = 0, size = deInfo.getPluInfoSize(); i < size; i++) {
            deInfo.addPluInfo(createPluInfo(parser));
        }
        for (int i = 0, size = deInfo.getExpanderInfoSize(); i < size; i++) {
            deInfo.addExpanderInfo(createExpanderInfo(parser));
        }
        // Exactly two expander-fan entries follow. Each is an item id, raw status, round status,
        // one reserved byte, factor code and two reserved bytes, and the PSU and fan blocks below
        // use the same shape.
        for (int i = 0; i < 2; i++) {
            deInfo.setExpanderFanItemId(i, parser.readInt());
            deInfo.setExpanderFanRawStatus(i, parser.readShort());
            deInfo.setExpanderFanRoundStatus(i, parser.readByte());
            parser.skip(1);
            deInfo.setExpanderFanFactorCode(i, parser.readShort());
            parser.skip(2);
        }
        for (int i = 0; i < 2; i++) {
            deInfo.setPsuItemId(i, parser.readInt());
            deInfo.setPsuRawStatus(i, parser.readShort());
            deInfo.setPsuRoundStatus(i, parser.readByte());
            parser.skip(1);
            deInfo.setPsuFactorCode(i, parser.readShort());
            parser.skip(2);
        }
        for (int i = 0; i < 2; i++) {
            deInfo.setFanItemId(i, parser.readInt());
            deInfo.setFanRawStatus(i, parser.readShort());
            deInfo.setFanRoundStatus(i, parser.readByte());
            parser.skip(1);
            deInfo.setFanFactorCode(i, parser.readShort());
            parser.skip(2);
        }

        // Both temperatures are single bytes, and two reserved bytes follow them before the
        // thermal status and factor words.
        deInfo.setInsideTemp(parser.readByte());
        deInfo.setOutsideTemp(parser.readByte());
        parser.skip(2);

        deInfo.setInletThermalRawStatus(parser.readShort());
        deInfo.setInletThermalFactorCode(parser.readShort());
        deInfo.setOutletThermalRawStatus(parser.readShort());
        deInfo.setOutletThermalFactorCode(parser.readShort());
        return deInfo;
    }

    /**
     * PluInfoクラスを生成する.
     *
     * @param parser ByteArrayParserクラス
     * @return PluInfoクラス
     */
    private PluInfo createPluInfo(final ByteArrayParser parser) {
        PluInfo infoBean = new PluInfo();

        infoBean.setItemId(parser.readInt());
        infoBean.setPluNo(parser.readShort());
        infoBean.setDiskSlotNo(parser.readByte());
        infoBean.setDiskType(parser.readByte());
        infoBean.setDiskRawStatus(parser.readShort());
        infoBean.setDiskRoundStatus(parser.readByte());
        infoBean.setDiskKind(parser.readByte());
        infoBean.setDiskFactorCode(parser.readShort());
        parser.skip(2);
        infoBean.setUsage(parser.readByte());
        parser.skip(1);
        infoBean.setRlun(parser.readShort());
        // Revision and LBA count are read unsigned, so values above the signed int range keep
        // their size.
        infoBean.setRevision(parser.readUnsignedInt());
        // The eight raw WWN bytes are wrapped with the Wwn constructor here, while the disk list
        // response builds its Wwn through Wwn.valueOf.
        infoBean.setWwn(new Wwn(parser.readBytes(8)));
        infoBean.setLbaCount(parser.readUnsignedInt());
        return infoBean;
    }

    /**
     * ExpanderInfoクラスを生成する.
     *
     * @param parser ByteArrayParserクラス
     * @return ExpanderInfoクラス
     */
    private ExpanderInfo createExpanderInfo(final ByteArrayParser parser) {
        ExpanderInfo infoBean = new ExpanderInfo();

        infoBean.setExpanderItemId(parser.readInt());
        infoBean.setExpanderRawStatus(parser.readShort());
        infoBean.setExpanderRoundStatus(parser.readByte());
        infoBean.setExpanderIntegStatus(parser.readByte());
        infoBean.setExpanderFactorCode(parser.readShort());
        parser.skip(2);
        // Each expander carries exactly two port entries, each a status word and two single bytes,
        // with no reserved padding between them.
        for (int i = 0; i < 2; i++) {
            infoBean.setPortRawStatus(i, parser.readShort());
            infoBean.setPortRoundStatus(i, parser.readByte());
            infoBean.setPortFactorCode(i, parser.readByte());
        }
        return infoBean;
    }

}
