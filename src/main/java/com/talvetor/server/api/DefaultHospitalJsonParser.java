/*
 * Turns backend replies into entities. Every parse or handle method first goes through data(),
 * which checks the code. array() and object() then require data of the right JSON type, and str()
 * reads text fields so that a missing key or a JSON null becomes a Java null. The handle methods
 * only check the code and discard data. Numeric and boolean fields fall back to 0 or false when
 * absent, while enum and date fields are parsed strictly and fail the whole reply.
 */
package com.talvetor.server.api;

import com.talvetor.palmHospital.me.report.MyReportDetailEntity;
import com.talvetor.palmHospital.me.report.MyReportListEntity;
import com.talvetor.server.entity.*;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the backend's replies, {"code":0,"msg":"...","data":...}: a non-zero code throws
 * OperationFailedException with msg; otherwise data becomes the entity.
 */
public class DefaultHospitalJsonParser implements HospitalJsonParser {

    /**
     * getInt throws JSONException when code is missing or not a number, so a malformed reply fails
     * with a different exception type from a rejected call. opt returns null when data is absent,
     * and array() and object() reject that null.
     */
    private static Object data(JSONObject json) throws OperationFailedException, JSONException {
        if (json.getInt("code") != 0) {
            throw new OperationFailedException(json.optString("msg"));
        }
        return json.opt("data");
    }

    private static JSONArray array(JSONObject json) throws OperationFailedException, JSONException {
        Object data = data(json);
        // Absent or null data also fails here, since null is no instance of JSONArray.
        if (!(data instanceof JSONArray)) throw new JSONException("data is not an array");
        return (JSONArray) data;
    }

    private static JSONObject object(JSONObject json) throws OperationFailedException, JSONException {
        // Same rule as array(): data must be a JSON object.
        Object data = data(json);
        if (!(data instanceof JSONObject)) throw new JSONException("data is not an object");
        return (JSONObject) data;
    }

    /**
     * isNull is true for both a missing key and a JSON null. Without this check optString would
     * turn a JSON null into the text null. Non-string values are converted, so the number 42
     * becomes "42".
     */
    private static String str(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optString(key);
    }

    /**
     * These only require code 0; whatever data holds is ignored.
     */
    public void handleUpdateResponse(JSONObject json) throws OperationFailedException, JSONException { data(json); }
    public void handleModifyResponse(JSONObject json) throws OperationFailedException, JSONException { data(json); }
    public void handleDeleteResponse(JSONObject json) throws OperationFailedException, JSONException { data(json); }
    public void handleSaveResponse(JSONObject json) throws OperationFailedException, JSONException { data(json); }
    public void handleBindResponse(JSONObject json) throws OperationFailedException, JSONException { data(json); }

    /**
     * Only a JSON boolean true yields true. A string "true", the number 1 or null data all yield
     * false.
     */
    public boolean parseSuccessFlag(JSONObject json) throws OperationFailedException, JSONException {
        return Boolean.TRUE.equals(data(json));
    }

    /**
     * Needs data to be an object; any text field may end up null.
     */
    public PersonalInfo parsePersonalInfo(JSONObject json) throws OperationFailedException, JSONException {
        JSONObject o = object(json);
        PersonalInfo info = new PersonalInfo();
        info.setUserName(str(o, "userName"));
        info.setLoginName(str(o, "loginName"));
        info.setPhotoUrl(str(o, "photoUrl"));
        info.setMobile(str(o, "mobile"));
        info.setRealName(str(o, "realName"));
        info.setIdCard(str(o, "idCard"));
        // A missing verifyStatus reads as 0.
        info.setVerifyStatus(o.optInt("verifyStatus"));
        return info;
    }

    public List<ContactEntity> parseContacts(JSONObject json) throws OperationFailedException, JSONException {
        JSONArray a = array(json);
        List<ContactEntity> list = new ArrayList<ContactEntity>();
        for (int i = 0; i < a.length(); i++) {
            // getJSONObject throws if an element is not an object, which fails the whole list.
            JSONObject o = a.getJSONObject(i);
            ContactEntity c = new ContactEntity();
            c.setId(str(o, "id"));
            c.setName(str(o, "name"));
            c.setPhone(str(o, "phone"));
            c.setCardNo(str(o, "cardNo"));
            // valueOf needs the exact enum constant name, which is the form toJson writes with
            // name(). Any other text throws IllegalArgumentException, which is not a
            // JSONException, and aborts the whole list.
            c.setGender(o.isNull("gender") ? null : Gender.valueOf(o.getString("gender")));
            // Stored as the raw int; ContactEntity treats only 1 as default.
            c.setDefault(o.optInt("isDefault"));
            c.setRelation(o.isNull("relation") ? null : ContactRelation.valueOf(o.getString("relation")));
            list.add(c);
        }
        return list;
    }

    public ListResult<DoctorBriefEntity> parseDoctorSearch(JSONObject json) throws OperationFailedException, JSONException {
        JSONObject o = object(json);
        // data must be an object holding a list array. getJSONArray throws JSONException when list
        // is missing, while the two totals below fall back to 0.
        JSONArray a = o.getJSONArray("list");
        List<DoctorBriefEntity> list = new ArrayList<DoctorBriefEntity>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject d = a.getJSONObject(i);
            DoctorBriefEntity e = new DoctorBriefEntity();
            e.setExpertId(str(d, "expertId"));
            e.setName(str(d, "name"));
            e.setTechTitle(str(d, "techTitle"));
            e.setAcademicTitle(str(d, "academicTitle"));
            e.setIntro(str(d, "intro"));
            e.setPhotoUrl(str(d, "photoUrl"));
            e.setHospitalName(str(d, "hospitalName"));
            e.setDeptName(str(d, "deptName"));
            e.setAppointmentFlag(d.optInt("appointmentFlag"));
            e.setRegistrationFlag(d.optInt("registrationFlag"));
            list.add(e);
        }
        ListResult<DoctorBriefEntity> result = new ListResult<DoctorBriefEntity>();
        result.setList(list);
        result.setTotalCount(o.optInt("totalCount"));
        result.setTotalPageNumber(o.optInt("totalPageNumber"));
        return result;
    }

    public DoctorDetailEntity parseDoctorDetail(JSONObject json) throws OperationFailedException, JSONException {
        JSONObject o = object(json);
        DoctorDetailEntity e = new DoctorDetailEntity();
        e.setExpertId(str(o, "expertId"));
        e.setName(str(o, "name"));
        e.setTechTitle(str(o, "techTitle"));
        e.setAcademicTitle(str(o, "academicTitle"));
        e.setPhotoUrl(str(o, "photoUrl"));
        e.setIntroduction(str(o, "introduction"));
        return e;
    }

    public PaymentStatusEntity parsePaymentStatus(JSONObject json) throws OperationFailedException, JSONException {
        JSONObject o = object(json);
        PaymentStatusEntity e = new PaymentStatusEntity();
        // A missing status reads as 0, the same as a status of 0 that was actually sent.
        e.setStatus(o.optInt("status"));
        e.setIntroduction(str(o, "introduction"));
        return e;
    }

    public List<ShiftTable> parseShiftTables(JSONObject json) throws OperationFailedException, ParseException, JSONException {
        JSONArray a = array(json);
        // A new format is made on each call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps parsing independent of the device locale. Parsing is lenient by default, so a
        // month of 13 rolls into the next year instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<ShiftTable> list = new ArrayList<ShiftTable>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            ShiftTable s = new ShiftTable();
            s.setShiftId(str(o, "shiftId"));
            s.setExpertId(str(o, "expertId"));
            s.setDeptId(str(o, "deptId"));
            s.setPeriod(str(o, "period"));
            s.setFee(str(o, "fee"));
            // Only the leading yyyy-MM-dd part has to match. Text that does not start that way
            // throws ParseException and aborts the whole list.
            s.setDate(o.isNull("date") ? null : format.parse(o.getString("date")));
            // A missing remain reads as 0.
            s.setRemain(o.optInt("remain"));
            list.add(s);
        }
        return list;
    }

    public List<JiuZhenKaEntity> parseJiuZhenCardsByUser(JSONObject json) throws OperationFailedException, JSONException {
        JSONArray a = array(json);
        List<JiuZhenKaEntity> list = new ArrayList<JiuZhenKaEntity>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            JiuZhenKaEntity card = new JiuZhenKaEntity();
            card.setCardNo(str(o, "cardNo"));
            // optBoolean gives false when lastUsed or isNew is absent, and it also accepts the
            // strings "true" and "false".
            card.setLastUsed(o.optBoolean("lastUsed"));
            card.setNew(o.optBoolean("isNew"));
            list.add(card);
        }
        return list;
    }

    // No job reaches the members below.
    private static <T> T unsupported() {
        // Always throws UnsupportedOperationException. The generic return type lets each stub
        // below be a single return statement, whatever its declared result type.
        throw new UnsupportedOperationException();
    }

    /**
     * Calls routed here get an unchecked exception rather than OperationFailedException or
     * JSONException, so catch blocks written for those will not see it.
     */
    public VersionInfo parseVersionInfo(JSONObject json) { return unsupported(); }
    public void handleSendCodeResponse(JSONObject json) { unsupported(); }
    public void handleChangeResponse(JSONObject json) { unsupported(); }
    public RegistrationFeeEntity parseRegistrationFee(JSONObject json) { return unsupported(); }
    public void handleCancelResponse(JSONObject json) { unsupported(); }
    public HospitalDetailEntity parseHospitalDetail(JSONObject json) { return unsupported(); }
    public ListResult<HospitalEntity> parseHospitalSearch(JSONObject json) { return unsupported(); }
    public OrderInfo parseOrderInfo(JSONObject json) { return unsupported(); }
    public SubmitOrderResult parseSubmitResult(JSONObject json) { return unsupported(); }
    public void handleSubmitResponse(JSONObject json) { unsupported(); }
    public void handleConfirmResponse(JSONObject json) { unsupported(); }
    public void handleRateResponse(JSONObject json) { unsupported(); }
    public WeixinPayParamEntity parseWeixinPayParam(JSONObject json) { return unsupported(); }
    public PageResult<AppointmentEntity> parseAppointmentPage(JSONObject json) { return unsupported(); }
    public AppointmentOrder parseAppointmentOrder(JSONObject json) { return unsupported(); }
    public ReportInfoEntity parseReportInfo(JSONObject json) { return unsupported(); }
    public ReportDetailInfoEntity parseReportDetail(JSONObject json) { return unsupported(); }
    public MyReportListEntity parseMyReports(JSONObject json) { return unsupported(); }
    public MyReportDetailEntity parseMyReportDetail(JSONObject json) { return unsupported(); }
    public ContactEntity parseContact(JSONObject json) { return unsupported(); }
    /**
     * The int result compiles through an inferred Integer, which is never unboxed because
     * unsupported always throws.
     */
    public int parseCountResult(JSONObject json) { return unsupported(); }
    public ArrayList<String> parseStringList(JSONObject json) { return unsupported(); }
    public List<SymptomEntity> parseSymptoms(JSONObject json) { return unsupported(); }
    public DiagnoseEntity parseDiagnose(JSONObject json) { return unsupported(); }
    public void handleCancelOrderResponse(JSONObject json) { unsupported(); }
    public SurveyEntity parseSurvey(JSONObject json) { return unsupported(); }
    public void handleSurveyResponse(JSONObject json) { unsupported(); }
    public List<String> parseStringItems(JSONObject json) { return unsupported(); }
    public List<OrganEntity> parseOrgans(JSONObject json) { return unsupported(); }
    public ListResult<DoctorBriefEntity> parseDoctorListResult(JSONObject json) { return unsupported(); }
    public PageResult<DoctorEntity> parseDoctorPage(JSONObject json) { return unsupported(); }
    public void handleDeviceInfoResponse(JSONObject json) { unsupported(); }
    public PrescriptionInfoEntity parsePrescription(JSONObject json) { return unsupported(); }
    public List<PrescriptionRecordEntity> parsePrescriptions(JSONObject json) { return unsupported(); }
    public String parseDictionaryValue(JSONObject json) { return unsupported(); }
    public SessionEntity parseUserToken(JSONObject json) { return unsupported(); }
    public AdviceEntity parseAdvice(JSONObject json) { return unsupported(); }
    public String parseText(JSONObject json) { return unsupported(); }
    public int parseIntResult(JSONObject json) { return unsupported(); }
    public Integer parseNullableCount(JSONObject json) { return unsupported(); }
    public List<SubHospitalEntity> parseSubHospitals(JSONObject json) { return unsupported(); }
    public List<GeneralDepartment> parseDepartments(JSONObject json) { return unsupported(); }
}
