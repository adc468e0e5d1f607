/*
 * Carries every backend call over HTTP. Each public method builds a JSON body, post() sends it,
 * and the matching HospitalJsonParser method checks the reply's code and turns data into an
 * entity. IOExceptions from the network and from file reading become OperationFailedException,
 * while malformed reply JSON surfaces as JSONException. The parser is injected through the
 * constructor, and the url is looked up again on every call. Methods after the marker comment
 * throw without any network access.
 */
package com.talvetor.server.api;

import android.app.Application;
import android.util.Base64;

import com.google.inject.Inject;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.palmHospital.me.report.MyReportDetailEntity;
import com.talvetor.palmHospital.me.report.MyReportEntity;
import com.talvetor.palmHospital.me.report.MyReportListEntity;
import com.talvetor.server.entity.*;
import com.talvetor.server.exception.OperationFailedException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts each call as a JSON body to <base url>/<call name> and hands the JSON reply to the parser.
 * The base url is the system property hospital.backend.url if set, else R.string.backend_url.
 */
public class HttpHospitalApi implements HospitalApi {

    /**
     * Used only to read the backend_url string resource.
     */
    private final Application application;
    private final HospitalJsonParser parser;

    @Inject
    public HttpHospitalApi(Application application, HospitalJsonParser parser) {
        this.application = application;
        this.parser = parser;
    }

    /**
     * Read on each call, so setting the system property at runtime redirects the next request
     * without rebuilding this object.
     */
    private String baseUrl() {
        String url = System.getProperty("hospital.backend.url");
        return url != null ? url : application.getString(R.string.backend_url);
    }

    private JSONObject post(String call, JSONObject body) throws OperationFailedException, JSONException {
        try {
            // The call name is appended after a slash, so a base url that ends in a slash yields a
            // double slash. MalformedURLException is an IOException and ends in the catch below.
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + "/" + call).openConnection();
            connection.setRequestMethod("POST");
            // Must be set before getOutputStream, or the connection refuses to send a body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            // The body is encoded as UTF-8 to match the charset in the Content-Type header.
            out.write(body.toString().getBytes("UTF-8"));
            // Closing the output finishes the request before the reply is read.
            out.close();
            try {
                // getInputStream throws IOException for HTTP error statuses such as 404 or 500, so
                // those become OperationFailedException. A reply body that is not a JSON object
                // throws JSONException, which is not caught here.
                return new JSONObject(new String(readAll(connection.getInputStream()), "UTF-8"));
            } finally {
                // Releases the connection whether or not the reply parses.
                connection.disconnect();
            }
        } catch (IOException e) {
            // The message keeps the IOException text after a fixed prefix. Callers cannot tell a
            // network fault from a backend rejection by exception type.
            throw new OperationFailedException("网络连接失败：" + e.getMessage());
        }
    }

    /**
     * Buffers the whole stream in memory, 8192 bytes at a time, until read returns -1, then closes
     * it. A 100,000-byte stream takes 13 reads that return data.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * JSONObject.put removes the key when the value is null, so a contact without an id or enum
     * values sends no such fields. isDefault goes out as 1 or 0, and the enums go out by name(),
     * which is the form parseContacts reads back with valueOf.
     */
    private static JSONObject toJson(ContactEntity c) throws JSONException {
        return new JSONObject().put("id", c.getId()).put("name", c.getName()).put("phone", c.getPhone())
                .put("cardNo", c.getCardNo()).put("isDefault", c.isDefault() ? 1 : 0)
                .put("gender", c.getGender() == null ? null : c.getGender().name())
                .put("relation", c.getRelation() == null ? null : c.getRelation().name());
    }

    public PersonalInfo loadPersonalInfo(int accountId, int accountType) throws OperationFailedException, JSONException {
        // Both ids are sent as JSON numbers.
        return parser.parsePersonalInfo(post("loadPersonalInfo",
                new JSONObject().put("accountId", accountId).put("accountType", accountType)));
    }

    /** Null fields are left out, so the backend keeps what it has for them. */
    public void updatePersonalInfo(PersonalInfo info, String callback) throws OperationFailedException, JSONException {
        // callback travels as an ordinary field in the same body.
        parser.handleUpdateResponse(post("updatePersonalInfo", new JSONObject()
                .put("userName", info.getUserName()).put("loginName", info.getLoginName())
                .put("photoUrl", info.getPhotoUrl()).put("mobile", info.getMobile())
                .put("realName", info.getRealName()).put("idCard", info.getIdCard()).put("callback", callback)));
    }

    /**
     * The whole file is read into memory and then Base64-encoded, which makes it about a third
     * larger: 3,000 bytes become 4,000 characters. NO_WRAP keeps the encoding on one line, with no
     * newlines inside the JSON string. A read failure becomes OperationFailedException before any
     * request is made.
     */
    public boolean uploadFile(File file) throws OperationFailedException, JSONException {
        byte[] bytes;
        try {
            bytes = readAll(new FileInputStream(file));
        } catch (IOException e) {
            throw new OperationFailedException(e.getMessage());
        }
        // Returns true only when the reply's data is the JSON boolean true.
        return parser.parseSuccessFlag(post("uploadFile", new JSONObject().put("name", file.getName())
                .put("content", Base64.encodeToString(bytes, Base64.NO_WRAP))));
    }

    public void bindAccount(String idCard, String userName) throws OperationFailedException, JSONException {
        // idCard comes first; RealNameCertTask passes its idNum there and the name second.
        parser.handleBindResponse(post("bindAccount", new JSONObject().put("idCard", idCard).put("userName", userName)));
    }

    public List<ContactEntity> listContacts() throws OperationFailedException, JSONException {
        // Sends an empty body, and the reply's data must be an array.
        return parser.parseContacts(post("listContacts", new JSONObject()));
    }

    public void addContact(ContactEntity contactEntity) throws OperationFailedException, JSONException {
        // addContact and updateContact send the same toJson shape, so a new contact without an id
        // simply omits it.
        parser.handleSaveResponse(post("addContact", toJson(contactEntity)));
    }

    public void updateContact(ContactEntity contactEntity) throws OperationFailedException, JSONException {
        parser.handleModifyResponse(post("updateContact", toJson(contactEntity)));
    }

    public void deleteContact(ContactEntity contactEntity) throws OperationFailedException, JSONException {
        // Only the id is sent; the other contact fields are ignored.
        parser.handleDeleteResponse(post("deleteContact", new JSONObject().put("id", contactEntity.getId())));
    }

    public ListResult<DoctorBriefEntity> searchDoctors(DoctorSearchParamEntity p) throws OperationFailedException, JSONException {
        // A null deptId is dropped from the body by put.
        JSONObject body = new JSONObject().put("deptId", p.getDeptId()).put("pageNo", p.getPageNo())
                .put("pageSize", p.getPageSize());
        // -1 means no filter. With orderFlag -1 and shiftType 2, the body carries deptId, pageNo,
        // pageSize and shiftType only.
        if (p.getOrderFlag() != -1) body.put("orderFlag", p.getOrderFlag());
        if (p.getShiftType() != -1) body.put("shiftType", p.getShiftType());
        return parser.parseDoctorSearch(post("searchDoctors", body));
    }

    public DoctorDetailEntity loadDoctorDetail(String drId) throws OperationFailedException, JSONException {
        // The id is sent under the key drId; DeptIntroTask passes a doctor's expertId here.
        return parser.parseDoctorDetail(post("loadDoctorDetail", new JSONObject().put("drId", drId)));
    }

    /** Takes a department id: the reply is that department's status and introduction. */
    public PaymentStatusEntity loadPaymentStatus(String deptId) throws OperationFailedException, JSONException {
        return parser.parsePaymentStatus(post("loadPaymentStatus", new JSONObject().put("deptId", deptId)));
    }

    /** organId is the doctor's expertId, hospitalId the department id. */
    public List<ShiftTable> listShiftTables(String organId, String hospitalId, int what)
            throws OperationFailedException, ParseException, JSONException {
        // what is passed through unchanged. Dates in the reply must start with yyyy-MM-dd, or
        // ParseException ends the call.
        return parser.parseShiftTables(post("listShiftTables",
                new JSONObject().put("organId", organId).put("hospitalId", hospitalId).put("what", what)));
    }

    public List<JiuZhenKaEntity> listJiuZhenCardsByUser(String userId, long paType) throws OperationFailedException, JSONException {
        // paType is a long and is sent as a JSON number.
        return parser.parseJiuZhenCardsByUser(post("listJiuZhenCardsByUser",
                new JSONObject().put("userId", userId).put("paType", paType)));
    }

    // No job reaches the members below.
    private static <T> T unsupported() {
        // Always throws, so the stubs below fail at once without opening a connection.
        throw new UnsupportedOperationException();
    }

    /**
     * These throw UnsupportedOperationException, which is unchecked and not an
     * OperationFailedException, so catch blocks written for backend failures do not see it.
     */
    public VersionInfo checkVersion() { return unsupported(); }
    /**
     * The boolean and int stubs compile by unboxing an inferred wrapper that is never produced.
     */
    public boolean isLoggedIn() { return unsupported(); }
    public void logEvent(String event) { unsupported(); }
    public SessionEntity fetchUserToken(SessionEntity sessionEntity) { return unsupported(); }
    public UserData currentUser() { return unsupported(); }
    public void clearLocalCache() { unsupported(); }
    public String lookupDictionaryText(String orgId, int i) { return unsupported(); }
    public String getDictionaryValue(int i) { return unsupported(); }
    public OrderInfo createOrder(String hospitalNo, String department, String paymentType, int type) { return unsupported(); }
    public HospitalDetailEntity loadHospitalDetail() { return unsupported(); }
    public RegistrationFeeEntity queryRegistrationFee(String organId, int patienttype, boolean curr) { return unsupported(); }
    public ListResult<HospitalEntity> searchHospitals(String nation, String province, String city, String district) { return unsupported(); }
    public SubmitOrderResult submitOrder(OrderSubmitEntity entity, String paymentType) { return unsupported(); }
    public SubmitOrderResult resubmitOrder(OrderSubmitEntity entity, String enterpriseId) { return unsupported(); }
    public WeixinPayParamEntity requestWeixinPayParam(String orderId, int amount, int version) { return unsupported(); }
    public PageResult<AppointmentEntity> listAppointments(String userId, int amount, int version) { return unsupported(); }
    public AppointmentOrder loadAppointmentOrder(String orderId) { return unsupported(); }
    public void confirmPayment(String orderId, String paymentNo) { unsupported(); }
    public void cancelAppointment(String appointmentId) { unsupported(); }
    public void rateDoctor(String doctorId, String drId, String score) { unsupported(); }
    public ReportInfoEntity queryReportInfo(String userId, String idCard, String reportNo, String hospitalType) { return unsupported(); }
    public ReportDetailInfoEntity loadReportDetail(ReportEntity reportEntity) { return unsupported(); }
    public ReportDetailInfoEntity loadMyReportDetail(MyReportEntity reportEntity) { return unsupported(); }
    public MyReportListEntity searchMyReports(String key, String type, String startDate, String endDate) { return unsupported(); }
    public MyReportListEntity listMyReports(int accountId, int amount) { return unsupported(); }
    public void deleteReport(String reportType) { unsupported(); }
    public MyReportDetailEntity loadReportDetailByCode(String reportId, String accountId) { return unsupported(); }
    public MyReportDetailEntity loadReportDetailByDate(String reportType, String day) { return unsupported(); }
    public ContactEntity loadContact(String userId) { return unsupported(); }
    public void modifyContact(String accountId, String callback, String receipt) { unsupported(); }
    public int countUnpaid(String userId, String sn) { return unsupported(); }
    public void sendVerifyCode(String phone, int tp, String password) { unsupported(); }
    public void changePassword(String oldPassword, String newPassword, String appid) { unsupported(); }
    public List<String> listSlotsForDate(String hospitalId, int doctorId, String day) { return unsupported(); }
    public List<JiuZhenKaEntity> listJiuZhenCards(String hospitalId, long paType) { return unsupported(); }
    public void saveDraft(String orgId, String body, String date) { unsupported(); }
    public List<SubHospitalEntity> listSubHospitals() { return unsupported(); }
    public List<GeneralDepartment> listDepartments(String hospitalId) { return unsupported(); }
    public DiagnoseEntity matchDiagnoseBySymptom(SymptomEntity symptomEntity, String deptCode) { return unsupported(); }
    public DiagnoseEntity submitDiagnose(DiagnoseEntity diagnoseEntity, String patientSn) { return unsupported(); }
    public void resetPassword(String userId, String oldPassword) { unsupported(); }
    public void cancelOrder(String orderId, String enterpriseId, int orderType) { unsupported(); }
    public SurveyEntity loadSurvey(String surveyId, int userId) { return unsupported(); }
    public void submitSurvey(String userId, String answers) { unsupported(); }
    public List<String> listTimeSlots(String hospitalId, int days) { return unsupported(); }
    public List<SymptomEntity> listSymptomsByOrgan(OrganEntity organEntity) { return unsupported(); }
    public List<OrganEntity> listOrgans() { return unsupported(); }
    public ReportInfoEntity loadReportInfo(String userId) { return unsupported(); }
    public PageResult<DoctorEntity> listDoctorsPage(int accountId, int accountType, int pageNo) { return unsupported(); }
    public void uploadDevice(String deviceId, String type) { unsupported(); }
    public PrescriptionInfoEntity loadPrescription(String prescriptionId) { return unsupported(); }
    public List<PrescriptionRecordEntity> listPrescriptions(String hospitalId) { return unsupported(); }
    public AdviceEntity fetchAdvice(AdviceEntity adviceEntity, int page, int size) { return unsupported(); }
    public int uploadNameValues(String key, int rowsAffected, List<NameValues> list) { return unsupported(); }
    public int saveRecordField(String name, long hospitalId, String s) { return unsupported(); }
}
