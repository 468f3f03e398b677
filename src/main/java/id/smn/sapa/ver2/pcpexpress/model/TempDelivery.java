/*
 * A plain data holder for one delivery record: the air waybill number, input and receipt dates,
 * courier, receiver name and time, remark, relation and status ids, photo and signature file
 * paths, and a uid. Every value is kept as a String, and every field is public, so callers can use
 * the getters and setters or touch the fields directly with the same effect.
 */
package id.smn.sapa.ver2.pcpexpress.model;

public class TempDelivery {
	public String AwbNo;
	public String InputDate;
	public String ReceiverDate;
	public String CourierName;
	/**
	 * Hour and minute of receipt are kept as two separate strings, and nothing here checks that
	 * they are numeric or in range.
	 */
	public String ReceiverHour;
	public String ReceiverMinute;
	public String ReceiverName;
	public String Remark;
	public String RelationId;
	public String GroupStatusId;
	public String StatusId;
	/**
	 * Photo and signature are held only as file path strings; the image data itself is not kept in
	 * this object.
	 */
	public String PathFilePhoto;
	public String PathFileSignature;
    /**
     * Unlike the other fields, uid starts lowercase, and its setter assigns through this.uid.
     */
    public String uid;
	/**
	 * Leaves every field null, for callers that fill the record through setters.
	 */
	public TempDelivery(){}
	/**
	 * All fourteen parameters are Strings, so passing them out of order still compiles and quietly
	 * stores values in the wrong fields; the order must match the field list above.
	 */
	public TempDelivery(String AwbNo, String InputDate, String ReceiverDate, String CourierName,
			String ReceiverHour, String ReceiverMinute, String ReceiverName, String Remark, String RelationId, String GroupStatusId, 
			String StatusId, String PathFilePhoto, String PathFileSignature , String uid) {
		super();
		this.AwbNo = AwbNo;
		this.InputDate = InputDate;
		this.ReceiverDate = ReceiverDate;
		this.CourierName = CourierName;
		this.ReceiverHour = ReceiverHour;
		this.ReceiverMinute = ReceiverMinute;
		this.ReceiverName = ReceiverName;
		this.Remark = Remark;
		this.RelationId = RelationId;
		this.GroupStatusId = GroupStatusId;
		this.StatusId = StatusId;
		this.PathFilePhoto = PathFilePhoto;
		this.PathFileSignature=PathFileSignature;
        this.uid=uid;
	}

	public String getAwbNo() {
		return AwbNo;
	}
	public void setAwbNo(String awbNo) {
		AwbNo = awbNo;
	}
	public String getInputDate() {
		return InputDate;
	}
	public void setInputDate(String inputDate) {
		InputDate = inputDate;
	}
	public String getReceiverDate() {
		return ReceiverDate;
	}
	public void setReceiverDate(String receiverDate) {
		ReceiverDate = receiverDate;
	}
	public String getCourierName() {
		return CourierName;
	}
	public void setCourierName(String courierName) {
		CourierName = courierName;
	}
	public String getReceiverHour() {
		return ReceiverHour;
	}
	public void setReceiverHour(String receiverHour) {
		ReceiverHour = receiverHour;
	}
	public String getReceiverMinute() {
		return ReceiverMinute;
	}
	public void setReceiverMinute(String receiverMinute) {
		ReceiverMinute = receiverMinute;
	}
	public String getReceiverName() {
		return ReceiverName;
	}
	public void setReceiverName(String receiverName) {
		ReceiverName = receiverName;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getRelationId() {
		return RelationId;
	}
	public void setRelationId(String relationId) {
		RelationId = relationId;
	}
	public String getGroupStatusId() {
		return GroupStatusId;
	}
	public void setGroupStatusId(String groupStatusId) {
		GroupStatusId = groupStatusId;
	}
	public String getStatusId() {
		return StatusId;
	}
	public void setStatusId(String statusId) {
		StatusId = statusId;
	}
	public String getPathFilePhoto() {
		return PathFilePhoto;
	}
	public void setPathFilePhoto(String pathFilePhoto) {
		PathFilePhoto = pathFilePhoto;
	}
	public String getPathFileSignature() {
		return PathFileSignature;
	}
	public void setPathFileSignature(String pathFileSignature) {
		PathFileSignature = pathFileSignature;
	}
    public String getUid() {
        return uid;
    }
    public void setUid(String uid){
        this.uid=uid;
    }
}
