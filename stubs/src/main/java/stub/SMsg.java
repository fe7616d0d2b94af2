/*
 * Stand-in for the SMsg web service of the SMS gateway (a server this project can't have).
 * It keeps the messages in MariaDB; its codes are those of DemoFrame's table.
 */
package stub;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SMsg
{
    private static final String INSERT_MT = "INSERT INTO mt (mobile, api_code, content, pdu, sm_id, src_id, url, send_time,"
        + " msg_fmt, tp_pid, tp_udhi, fee_terminal_id, fee_type, fee_code, fee_user_type)"
        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    private static Connection conn;

    public int init(String ip, String dbName, String dbPort, String user, String pwd)
    {
        try
        {
            conn = DriverManager.getConnection("jdbc:mariadb://" + ip + ":" + dbPort + "/" + dbName, user, pwd);
            return 0;
        }
        catch (SQLException e)
        {
            conn = null;
            return -1;
        }
    }

    public int release()
    {
        if (conn == null)
            return -9;
        try
        {
            conn.close();
            return 0;
        }
        catch (SQLException e)
        {
            return -2;
        }
        finally
        {
            conn = null;
        }
    }

    public int sendSM(String apiCode, String user, String pwd, String[] mobiles, String content, long smId,
                      long srcId, String url, String sendTime)
    {
        return insert(mobiles, apiCode, content, null, smId, srcId, url, sendTime, null, null, null, null, null, null, null);
    }

    public int sendPDU(String apiCode, String user, String pwd, String[] mobiles, byte[] content, long smId,
                       long srcId, int msgFmt, int tpPid, int tpUdhi, String feeTerminalId, String feeType,
                       String feeCode, int feeUserType)
    {
        return insert(mobiles, apiCode, null, content, smId, srcId, null, null, msgFmt, tpPid, tpUdhi,
                      feeTerminalId, feeType, feeCode, feeUserType);
    }

    public String recvMo(String apiCode, String user, String pwd)
    {
        return receive("mo", "mobile, src_id, content, mo_time", apiCode);
    }

    public String recvRPT(String apiCode, String user, String pwd)
    {
        return receive("rpt", "sm_id, mobile, rpt_code, rpt_desc, rpt_time", apiCode);
    }

    // one MT row a mobile, the values in the order of INSERT_MT after the mobile
    private int insert(String[] mobiles, Object... values)
    {
        if (conn == null)
            return -9;
        try (PreparedStatement ps = conn.prepareStatement(INSERT_MT))
        {
            for (String mobile : mobiles)
            {
                ps.setString(1, mobile);
                for (int i = 0; i < values.length; i++)
                    ps.setObject(i + 2, values[i]);
                ps.executeUpdate();
            }
            return 0;
        }
        catch (SQLException e)
        {
            return -3;
        }
    }

    // the rows waiting for apiCode, one a line, each removed once read
    private String receive(String table, String columns, String apiCode)
    {
        if (conn == null)
            return "-9";
        StringBuilder sb = new StringBuilder();
        try (PreparedStatement select = conn.prepareStatement("SELECT id, " + columns + " FROM " + table
                                                              + " WHERE api_code = ? ORDER BY id");
             PreparedStatement delete = conn.prepareStatement("DELETE FROM " + table + " WHERE id = ?"))
        {
            select.setString(1, apiCode);
            ResultSet rs = select.executeQuery();
            int count = rs.getMetaData().getColumnCount();
            while (rs.next())
            {
                for (int i = 2; i <= count; i++)
                    sb.append(i > 2 ? ", " : "").append(rs.getString(i));
                sb.append("\n");
                delete.setInt(1, rs.getInt(1));
                delete.executeUpdate();
            }
            return sb.toString();
        }
        catch (SQLException e)
        {
            return "-5";
        }
    }
}
