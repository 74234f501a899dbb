/*
 * Holds a response made of an optional BaseResponse and a list of Article winners, and moves it to
 * and from a Thrift protocol. read and write look up a scheme factory in a static map, keyed by
 * the protocol's scheme class. A standard protocol goes through the field-tagged scheme, and a
 * tuple protocol goes through the bit-set scheme. A field counts as set exactly when its reference
 * is non-null, and the copy constructor, equals, hashCode, compareTo and both schemes rely on that
 * rule. Java serialization is routed through the same write and read, using a compact protocol
 * over the object stream.
 */
package com.elnetix.thrift.model;

import com.elnetix.thrift.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class ItemResponse implements TBase<ItemResponse, ItemResponse._Fields>, Serializable, Cloneable, Comparable<ItemResponse> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme before any field is written.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ItemResponse");

  /**
   * The field ids 1 and 2 identify fields on the wire, so changing them breaks compatibility with
   * existing peers.
   */
  private static final TField BASE_RSP_FIELD_DESC = new TField("baseRsp", TType.STRUCT, (short)1);
  private static final TField WINNERS_FIELD_DESC = new TField("winners", TType.LIST, (short)2);

  /**
   * Filled once by a static initializer below; read and write index it with the protocol's
   * getScheme(), so a protocol whose scheme class is not a key gets null back from get and fails
   * with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  /**
   * Null means unset; the metadata marks this field OPTIONAL, and the standard scheme writes
   * nothing for it while it is null.
   */
  public BaseResponse baseRsp; // optional
  /**
   * Null means unset and is left off the wire, while an empty list is set and is written as a list
   * of length zero.
   */
  public List<Article> winners;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements TFieldIdEnum {
    BASE_RSP((short)1, "baseRsp"),
    WINNERS((short)2, "winners");

    /**
     * Name-to-constant index built once when the enum class initializes; findByName only reads it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // An id outside 1 and 2 returns null rather than throwing; findByThriftIdOrThrow turns that
      // null into an exception.
      switch(fieldId) {
        case 1: // BASE_RSP
          return BASE_RSP;
        case 2: // WINNERS
          return WINNERS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Lists the fields whose requirement is OPTIONAL, which here is only BASE_RSP.
   */
  private static final _Fields optionals[] = {_Fields.BASE_RSP};
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  static {
    schemes.put(StandardScheme.class, new ItemResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ItemResponseTupleSchemeFactory());
  }

  static {
    // EnumMap keeps entries in _Fields declaration order; the finished map is wrapped unmodifiable
    // and registered with FieldMetaData, so generic Thrift code can find this class's field types.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.BASE_RSP, new FieldMetaData("baseRsp", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, BaseResponse.class)));
    tmpMap.put(_Fields.WINNERS, new FieldMetaData("winners", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, Article.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ItemResponse.class, metaDataMap);
  }

  public ItemResponse() {
  }

  /**
   * Only winners is assigned, so baseRsp stays null and therefore unset.
   */
  public ItemResponse(
    List<Article> winners)
  {
    this();
    this.winners = winners;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ItemResponse(ItemResponse other) {
    // Each BaseResponse and Article is rebuilt through its own copy constructor, so the copy
    // shares no struct objects with other; fields unset in other stay null here.
    if (other.isSetBaseRsp()) {
      this.baseRsp = new BaseResponse(other.baseRsp);
    }
    if (other.isSetWinners()) {
      // Pre-sized to the source length so filling it never grows the backing array.
      List<Article> __this__winners = new ArrayList<Article>(other.winners.size());
      for (Article other_element : other.winners) {
        __this__winners.add(new Article(other_element));
      }
      this.winners = __this__winners;
    }
  }

  public ItemResponse deepCopy() {
    return new ItemResponse(this);
  }

  @Override
  public void clear() {
    // Both fields go back to null, which is the unset state for each.
    this.baseRsp = null;
    this.winners = null;
  }

  public BaseResponse getBaseRsp() {
    return this.baseRsp;
  }

  public ItemResponse setBaseRsp(BaseResponse baseRsp) {
    this.baseRsp = baseRsp;
    return this;
  }

  public void unsetBaseRsp() {
    this.baseRsp = null;
  }

  /** Returns true if field baseRsp is set (has been assigned a value) and false otherwise */
  public boolean isSetBaseRsp() {
    return this.baseRsp != null;
  }

  /**
   * Passing true changes nothing, because being set is derived from the reference being non-null;
   * only false clears the field. The schemes call it with true after they have already assigned
   * the field.
   */
  public void setBaseRspIsSet(boolean value) {
    if (!value) {
      this.baseRsp = null;
    }
  }

  public int getWinnersSize() {
    // Gives 0 both for an unset list and for an empty one, so isSetWinners is needed to tell them
    // apart.
    return (this.winners == null) ? 0 : this.winners.size();
  }

  public Iterator<Article> getWinnersIterator() {
    // Returns null, not an empty iterator, while winners is unset.
    return (this.winners == null) ? null : this.winners.iterator();
  }

  public void addToWinners(Article elem) {
    // The list is created on the first add, so adding one element also marks winners as set.
    if (this.winners == null) {
      this.winners = new ArrayList<Article>();
    }
    this.winners.add(elem);
  }

  public List<Article> getWinners() {
    return this.winners;
  }

  public ItemResponse setWinners(List<Article> winners) {
    this.winners = winners;
    return this;
  }

  public void unsetWinners() {
    this.winners = null;
  }

  /** Returns true if field winners is set (has been assigned a value) and false otherwise */
  public boolean isSetWinners() {
    return this.winners != null;
  }

  public void setWinnersIsSet(boolean value) {
    if (!value) {
      this.winners = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast, so a non-BaseResponse for BASE_RSP
   * throws ClassCastException, while the List cast is unchecked and does not check element types.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case BASE_RSP:
      if (value == null) {
        unsetBaseRsp();
      } else {
        setBaseRsp((BaseResponse)value);
      }
      break;

    case WINNERS:
      if (value == null) {
        unsetWinners();
      } else {
        setWinners((List<Article>)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case BASE_RSP:
      return getBaseRsp();

    case WINNERS:
      return getWinners();

    }
    // Both constants return inside the switch, so this is reached only if a constant lacks a case;
    // a null field makes the switch itself throw NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case BASE_RSP:
      return isSetBaseRsp();
    case WINNERS:
      return isSetWinners();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ItemResponse)
      return this.equals((ItemResponse)that);
    return false;
  }

  public boolean equals(ItemResponse that) {
    if (that == null)
      return false;

    // Two structs are equal when each field is unset in both or set in both with equal values; for
    // example, winners null on one side and an empty list on the other gives false and true here,
    // so equals returns false.
    boolean this_present_baseRsp = true && this.isSetBaseRsp();
    boolean that_present_baseRsp = true && that.isSetBaseRsp();
    if (this_present_baseRsp || that_present_baseRsp) {
      if (!(this_present_baseRsp && that_present_baseRsp))
        return false;
      if (!this.baseRsp.equals(that.baseRsp))
        return false;
    }

    boolean this_present_winners = true && this.isSetWinners();
    boolean that_present_winners = true && that.isSetWinners();
    if (this_present_winners || that_present_winners) {
      if (!(this_present_winners && that_present_winners))
        return false;
      // List equality compares the Article elements pairwise in order, so the same articles in a
      // different order are not equal.
      if (!this.winners.equals(that.winners))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag is added before its value, so the hash follows the same unset-versus-set
    // rule that equals uses.
    List<Object> list = new ArrayList<Object>();

    boolean present_baseRsp = true && (isSetBaseRsp());
    list.add(present_baseRsp);
    if (present_baseRsp)
      list.add(baseRsp);

    boolean present_winners = true && (isSetWinners());
    list.add(present_winners);
    if (present_winners)
      list.add(winners);

    return list.hashCode();
  }

  @Override
  public int compareTo(ItemResponse other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order and the first difference decides; false sorts before true,
    // so, for example, this without baseRsp against other with one gives -1 at once.
    lastComparison = Boolean.valueOf(isSetBaseRsp()).compareTo(other.isSetBaseRsp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBaseRsp()) {
      lastComparison = TBaseHelper.compareTo(this.baseRsp, other.baseRsp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWinners()).compareTo(other.isSetWinners());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWinners()) {
      lastComparison = TBaseHelper.compareTo(this.winners, other.winners);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ItemResponse(");
    boolean first = true;

    // baseRsp is printed only when set, while winners is always printed; an empty struct prints as
    // ItemResponse(winners:null).
    if (isSetBaseRsp()) {
      sb.append("baseRsp:");
      if (this.baseRsp == null) {
        sb.append("null");
      } else {
        sb.append(this.baseRsp);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("winners:");
    if (this.winners == null) {
      sb.append("null");
    } else {
      sb.append(this.winners);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation only descends into baseRsp; the Article elements of
   * winners are not validated here.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (baseRsp != null) {
      baseRsp.validate();
    }
  }

  /**
   * Java serialization stores compact Thrift bytes instead of default field data; TException is
   * wrapped because writeObject may only throw IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Deserialization fills the fields through the same read path, so the result matches what a
   * compact-protocol peer would decode.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ItemResponseStandardSchemeFactory implements SchemeFactory {
    public ItemResponseStandardScheme getScheme() {
      return new ItemResponseStandardScheme();
    }
  }

  private static class ItemResponseStandardScheme extends StandardScheme<ItemResponse> {

    /**
     * Reads tagged fields until the STOP marker. A known id with an unexpected type is skipped
     * rather than rejected, and so is an unknown id, so streams from peers with a different field
     * set still decode.
     */
    public void read(TProtocol iprot, ItemResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // BASE_RSP
            if (schemeField.type == TType.STRUCT) {
              // A fresh object is made for each occurrence, so a field repeated in the stream
              // replaces the earlier value.
              struct.baseRsp = new BaseResponse();
              struct.baseRsp.read(iprot);
              struct.setBaseRspIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WINNERS
            if (schemeField.type == TType.LIST) {
              {
                TList _list8 = iprot.readListBegin();
                // Capacity comes from the element count declared in the stream.
                struct.winners = new ArrayList<Article>(_list8.size);
                for (int _i10 = 0; _i10 < _list8.size; ++_i10)
                {
                  Article _elem9; 
                  _elem9 = new Article();
                  _elem9.read(iprot);
                  struct.winners.add(_elem9);
                }
                iprot.readListEnd();
              }
              struct.setWinnersIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, ItemResponse struct) throws TException {
      // Validation runs before writeStructBegin, so an invalid baseRsp throws before any bytes are
      // written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields produce no field header at all; the inner isSet check repeats the same null
      // test.
      if (struct.baseRsp != null) {
        if (struct.isSetBaseRsp()) {
          oprot.writeFieldBegin(BASE_RSP_FIELD_DESC);
          struct.baseRsp.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.winners != null) {
        oprot.writeFieldBegin(WINNERS_FIELD_DESC);
        {
          // The element type and count go first, which lets the reader size its list before
          // reading the elements.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.winners.size()));
          for (Article _iter11 : struct.winners)
          {
            _iter11.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ItemResponseTupleSchemeFactory implements SchemeFactory {
    public ItemResponseTupleScheme getScheme() {
      return new ItemResponseTupleScheme();
    }
  }

  private static class ItemResponseTupleScheme extends TupleScheme<ItemResponse> {

    @Override
    public void write(TProtocol prot, ItemResponse struct) throws TException {
      // The cast ties this scheme to TTupleProtocol; any other protocol class throws
      // ClassCastException here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for baseRsp and bit 1 for winners. Only the set fields follow, in id order
      // and without headers; for example, no baseRsp and three winners writes bits {1}, then the
      // count 3, then three Articles.
      BitSet optionals = new BitSet();
      if (struct.isSetBaseRsp()) {
        optionals.set(0);
      }
      if (struct.isSetWinners()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetBaseRsp()) {
        struct.baseRsp.write(oprot);
      }
      if (struct.isSetWinners()) {
        {
          // Only the count is written; the element type is implied by the schema on both sides.
          oprot.writeI32(struct.winners.size());
          for (Article _iter12 : struct.winners)
          {
            _iter12.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, ItemResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Exactly two bits are read, and fields are consumed in the same order the writer used. With
      // no ids on the wire, both sides must share the same field layout.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.baseRsp = new BaseResponse();
        struct.baseRsp.read(iprot);
        struct.setBaseRspIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The element type is fixed locally to STRUCT because the tuple encoding carries only
          // the count.
          TList _list13 = new TList(TType.STRUCT, iprot.readI32());
          struct.winners = new ArrayList<Article>(_list13.size);
          for (int _i15 = 0; _i15 < _list13.size; ++_i15)
          {
            Article _elem14; 
            _elem14 = new Article();
            _elem14.read(iprot);
            struct.winners.add(_elem14);
          }
        }
        struct.setWinnersIsSet(true);
      }
    }
  }

}
