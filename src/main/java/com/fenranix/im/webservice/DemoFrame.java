/*
 * Runs a Swing client that drives a remote SMS web service over Axis SOAP calls. Each button
 * handler reads the form fields at click time, builds the endpoint URL from the chosen scheme, the
 * host field and the port field, invokes one named operation and turns the returned status code
 * into a dialog. Two fields shared by the handlers and the radio-button listeners steer every
 * call: protocolType picks http or https, and smType picks which send operation and argument list
 * Send uses. The main method loads trust-store system properties from a file before opening the
 * frame on the event thread, so https calls can use them.
 */
package com.fenranix.im.webservice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class DemoFrame extends javax.swing.JFrame
{
    private static final long serialVersionUID = 1L;
    private int smType = 0;//短信类型常规(0)、Wap Push(1)、PDU(2)
    private int protocolType = 1;
    /**
     * Builds the whole form first and then calls jbInit. An exception from jbInit is only printed,
     * so the frame is still returned usable.
     */
    public DemoFrame()
    {
        initComponents();
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Creates, lays out and wires every component. Listeners added here read fields such as
     * jTextFieldUrl and jtextWebport only when they fire, so those fields may be assigned later in
     * this method.
     */
    private void initComponents()
    {

        setTitle("WebService Demo - Java");
        jPanel1 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();

        jtextIP = new javax.swing.JTextField();
        jtextDBUser = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jtextApiID = new javax.swing.JTextField();
        jtextSrcID = new javax.swing.JTextField();
        jtextSendTime = new javax.swing.JTextField();
        jpasswordDBPwd = new javax.swing.JPasswordField();
        jPanel2 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();

        jPanel6 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jPanel7 = new javax.swing.JPanel();

        jScrollPane1 = new JScrollPane();
        jScrollPane1.setBounds(new Rectangle(111, 7, 150, 62));
        jScrollPane1.setPreferredSize(new Dimension(145, 23));
        jScrollPane1.setFont(new Font("DialogInput",Font.PLAIN,12));
        jScrollPane2 = new JScrollPane();
        jScrollPane2.setBounds(new Rectangle(111, 7, 150, 62));
        jScrollPane2.setPreferredSize(new Dimension(145, 23));
        jScrollPane2.setFont(new Font("DialogInput",Font.PLAIN,12));

        // Default recipient and message text, so Send can be tried without typing anything.
        jtextMobile = new JTextArea("13900000000");

        jtextContent = new JTextArea("使用Java Webservice Demo发送短信！");

        jPanel9 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jPanelDBConn = new javax.swing.JPanel();
        jBtnInit = new javax.swing.JButton();
        jBtnRelease = new javax.swing.JButton();
        jBtnSend = new javax.swing.JButton();
        jBtnRecvSM = new javax.swing.JButton();
        jBtnRecvRPT = new javax.swing.JButton();
        jBtnExit = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        // This port field is replaced by a new JTextField further down in this method. Listeners
        // and handlers read the field when they run, so they always see the later instance.
        jtextWebport = new JTextField("web 服务端口:");

        // Dispose is set here, but the window listener below calls System.exit on closing, so
        // closing the window ends the JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setLayout(new FlowLayout(FlowLayout.CENTER, 65, 5));
        jPanel1.setBorder(new TitledBorder("数据库连接信息"));
        jPanel1.setPreferredSize(new Dimension(400, 100));

        jPanel11.setPreferredSize(new Dimension(380, 80));
        // The 3x4 grid holds exactly twelve components, six label/field pairs, so each row shows
        // two pairs: IP and user name, API code and password, database name and database port.
        jPanel11.setLayout(new GridLayout(3, 4, 0, 2));
        jPanel11.setMinimumSize(new Dimension(50, 38));

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("IP地址：");
        jLabel1.setPreferredSize(new Dimension(56, 24));
        jPanel11.add(jLabel1);

        jtextIP.setText("192.168.0.194");
        jPanel11.add(jtextIP);

        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("用户名：");
        jLabel2.setPreferredSize(new Dimension(40, 24));
        jPanel11.add(jLabel2);

        jtextDBUser.setFont(new Font("Arial", Font.PLAIN, 12));
        jtextDBUser.setText("dbi");
        jPanel11.add(jtextDBUser);

        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("api编码：");
        jLabel3.setPreferredSize(new Dimension(56, 24));
        jPanel11.add(jLabel3);
        jtextApiID.setText("dbi");
        jtextApiID.setPreferredSize(new Dimension(80, 24));

        jPanel11.add(jtextApiID);

        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText("密码：");
        jLabel4.setPreferredSize(new Dimension(40, 24));
        jLabel4.setRequestFocusEnabled(false);
        jPanel11.add(jLabel4);

        jpasswordDBPwd.setText("dbi");
        // The password is masked with '#' and is read back through getPassword in each handler
        // that sends credentials.
        jpasswordDBPwd.setEchoChar('#');
        jPanel11.add(jpasswordDBPwd);
        
        // 初始化数据库连接需要的数据库名称和端口号
        jLabelDbName = new JLabel("数据库名称：");
        jtextDbName = new JTextField("mas");
        jLabelDbport = new JLabel("数据库端口：");
        jtextDbport = new JTextField("3306");
        
        jPanel11.add(jLabelDbName);
        jPanel11.add(jtextDbName);
        jPanel11.add(jLabelDbport);
        jPanel11.add(jtextDbport);
        
        jPanel1.add(jPanel11);

        // The content pane keeps its BorderLayout: the database panel goes in the centre, the
        // message panel (jPanel2) in the north and the button bar (jPanel3) in the south.
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        {
            jPanel2.setLayout(new BorderLayout());
            jPanel2.setPreferredSize(new Dimension(500, 425));
            jPanel8.setPreferredSize(new java.awt.Dimension(500, 210));
            {
                // The two labels fill the left column; their order matches the mobile and content
                // areas stacked in jPanel7.
                jPanel6.setLayout(new GridLayout(2, 2, 5, 10));
                jPanel6.setPreferredSize(new Dimension(100, 110));
                jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
                jLabel5.setText("手机号码：");

                jPanel6.add(jLabel5);

                jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
                jLabel6.setText("短信内容：");

                jPanel6.add(jLabel6);

                jPanel8.add(jPanel6);
            }
            {
                // Two equal rows: the first holds the mobile-number area and the second the
                // message content, each inside its own scroll pane.
                jPanel7.setLayout(new GridLayout(2, 1, 0, 10));
                jPanel7.setPreferredSize(new Dimension(300, 120));
                jtextMobile.setBorder(new LineBorder(Color.BLACK));
                jtextMobile.setPreferredSize(new Dimension(1000, 1000));
                jtextMobile.setLineWrap(true);
                jScrollPane1.getViewport().add(jtextMobile, null);
                jPanel7.add(jScrollPane1, null);

                jtextContent.setBorder(new LineBorder(Color.BLACK));
                jtextContent.setPreferredSize(new Dimension(1000, 1000));
                jtextContent.setLineWrap(true);
                jScrollPane2.getViewport().add(jtextContent, null);
                jPanel7.add(jScrollPane2, null);

                jPanel8.add(jPanel7);
            }
            JPanel jPanelT = new JPanel(new BorderLayout());
            jPanelT.add(jPanel8, BorderLayout.CENTER);
            
            // A 4x3 grid that receives eleven components: label, control and hint for protocol,
            // srcID and send time, then label and field for the web service port. The last cell
            // stays empty.
            JPanel jPanel = new JPanel(new GridLayout(4,3,35,2));
            /* 协议类型 Http，Https */
            jPanel.add(new JLabel("协议类型:",JLabel.RIGHT));
            ButtonGroup protocolGroup = new ButtonGroup();
            JPanel protocol = new JPanel();
            final JRadioButton rbHttp = new JRadioButton("Http", true);
            protocol.add(rbHttp);
            final JRadioButton rbHttps = new JRadioButton("Https", false);
            protocol.add(rbHttps);
            protocolGroup.add(rbHttp);
            protocolGroup.add(rbHttps);
            
            // Choosing Http resets the port field to 8080 and sets protocolType to 1; the Https
            // listener below sets 443 and 2. Any port typed earlier is overwritten on each switch.
            rbHttp.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    jtextWebport.setText("8080");
                    protocolType = 1;
                }
            });
            rbHttps.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    jtextWebport.setText("443");
                    protocolType = 2;
                }
            });
            jPanel.add(protocol);
            
            final JLabel jlabelBlank = new JLabel("",JLabel.LEFT);
            jPanel.add(jlabelBlank);
            
            jPanel.add(new JLabel("手机上显示尾码srcID:",JLabel.RIGHT));
            jtextSrcID.setText("10");
            jPanel.add(jtextSrcID);
            
            final JLabel jlabelNumFormat = new JLabel("*正整数",JLabel.LEFT);
            jlabelNumFormat.setForeground(Color.RED);
            jPanel.add(jlabelNumFormat);
            
            jPanel.add(new JLabel("发送时间:",JLabel.RIGHT));            
            // The send time starts as the moment the frame was built, in the same pattern shown in
            // the red hint. The Send handler passes it on as text and does not check the format.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            jtextSendTime.setText(sdf.format(new Date()));
            jPanel.add(jtextSendTime);
            
            final JLabel jlabelTimeFormat = new JLabel("*yyyy-MM-dd HH:mm:ss",JLabel.LEFT);
            jlabelTimeFormat.setForeground(Color.RED);
            jPanel.add(jlabelTimeFormat);
            
            jLabelWebport = new JLabel("webService 端口：", JLabel.RIGHT);
            // The port field every handler actually reads. Its default of 8080 agrees with Http
            // being selected at start.
            jtextWebport = new JTextField("8080",10);
            jPanel.add(jLabelWebport);
            jPanel.add(jtextWebport);           
            
            jPanelT.add(jPanel,BorderLayout.SOUTH);
            
            jPanel2.add(jPanelT,BorderLayout.CENTER);
            jPanel9.setPreferredSize(new Dimension(10, 20));
            jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel8.setText("Java WebService Demo");
            jLabel8.setPreferredSize(new java.awt.Dimension(415, 18));

            jPanel9.add(jLabel8);

            jPanel2.add(jPanel9,BorderLayout.NORTH);
        }

        jPanel10 = new JPanel();

        jPanel2.add(jPanel10, BorderLayout.SOUTH);
        // With a null layout, every child needs explicit bounds; the setBounds calls on jPanel15
        // and jPanel16 below place them.
        jPanel10.setLayout(null);
        jPanel10.setPreferredSize(new java.awt.Dimension(500, 130));
        {
            jPanel15 = new JPanel();
            jPanel10.add(jPanel15);

            BorderLayout jPanel15Layout = new BorderLayout();
            // The right-aligned labels in this panel line up with the controls in jPanel16: the
            // north label with the smID field at y=0, the centre label with the type buttons at
            // y=30, and the south label with the URL field at y=96.
            jPanel15.setBounds(66, 5, 142, 120);
            jPanel15.setPreferredSize(new java.awt.Dimension(52, 120));
            jPanel15.setLayout(jPanel15Layout);
            {
            	jLabelUrl = new JLabel();
	            jPanel15.add(jLabelUrl, "South");
	            jLabelUrl.setText("Wap Push短信的URL："); 
	            jLabelUrl.setHorizontalAlignment(SwingConstants.RIGHT);
	            jLabelUrl.setPreferredSize(new java.awt.Dimension(52, 30));
            }
            {
                jLabel7 = new JLabel();
                jPanel15.add(jLabel7, "North");
                jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
                jLabel7.setText("短信smID：");
                jLabel7.setPreferredSize(new java.awt.Dimension(52, 35));
            }
            {
                jLabelSmType = new JLabel();
                jPanel15.add(jLabelSmType, "Center");
                jLabelSmType.setText("短信类型：");
        
                jLabelSmType.setHorizontalAlignment(SwingConstants.RIGHT);
            }
        }
        {
            jPanel16 = new JPanel();
            jPanel10.add(jPanel16);
            jPanel16.setPreferredSize(new java.awt.Dimension(230, 90));
            jPanel16.setLayout(null);
            // Children of this panel are also placed by absolute bounds, because its layout is
            // null as well.
            jPanel16.setBounds(220, 5, 500, 120);
            {
                jPanelSmType = new JPanel();
                jPanel16.add(jPanelSmType);
                buttonGroupSmType = new ButtonGroup();
                jPanelSmType.setPreferredSize(new java.awt.Dimension(503, 30));
                jPanelSmType.setBounds(5, 30, 500, 60);
                {
                    jRadioButtonNormal = new JRadioButton("常规短信", true);
                    jPanelSmType.add(jRadioButtonNormal);
                    
                    jRadioButtonNormal.setPreferredSize(new java.awt.Dimension(77, 24));
                }
                {
                	jRadioButtonWapPush = new JRadioButton("Wap Push短信", false);
                	jPanelSmType.add(jRadioButtonWapPush);
                    
                    jRadioButtonWapPush.setPreferredSize(new java.awt.Dimension(380, 24));
                }
                {
                    jRadioButtonPDU = new JRadioButton("PDU短信:(发送只填写数据库连接信息,其它参数由后台模拟)",false);
                    jPanelSmType.add(jRadioButtonPDU);
                    
                    jRadioButtonPDU.setPreferredSize(new java.awt.Dimension(457, 24));
                }
                
                
                buttonGroupSmType.add(jRadioButtonNormal);
                // Each type button sets smType, and only Wap Push enables the URL field. Normal
                // and PDU disable it again, so a URL typed earlier stays in the field but is sent
                // only when smType is 1.
                jRadioButtonNormal.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                    	jTextFieldUrl.setEnabled(false);
                        smType = 0;
                    }
                });
                buttonGroupSmType.add(jRadioButtonWapPush);
                
                jRadioButtonWapPush.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                    	jTextFieldUrl.setEnabled(true);
                        smType = 1;
                    }
                });

                buttonGroupSmType.add(jRadioButtonPDU);
                jRadioButtonPDU.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                    	jTextFieldUrl.setEnabled(false);
                        smType = 2;

                    }
                });

            }
            {
            	jTextFieldUrl = new JTextField();
                jPanel16.add(jTextFieldUrl);
                // Starts disabled because the normal type is selected by default.
                jTextFieldUrl.setEnabled(false);
                jTextFieldUrl.setText("");
                jTextFieldUrl.setPreferredSize(new java.awt.Dimension(203, 30));
                jTextFieldUrl.setBounds(5, 96, 282, 24);
            }
            {
                jtextSmID = new JTextField();
                jPanel16.add(jtextSmID);
                jtextSmID.setHorizontalAlignment(SwingConstants.LEFT);
                // smID defaults to 10. The Send handler parses it as a long and treats a blank
                // field as 0.
                jtextSmID.setText("10");
                jtextSmID.setPreferredSize(new java.awt.Dimension(203, 24));
                jtextSmID.setBounds(5, 0, 282, 24);
            }
        }

        getContentPane().add(jPanel2, BorderLayout.NORTH);
        jPanel3.setLayout(new BorderLayout());
        jPanel3.setPreferredSize(new Dimension(150, 60));
        jBtnInit.setText("Init");

        jPanelDBConn.add(jBtnInit);

        jBtnRelease.setText("Release");
        jPanelDBConn.add(jBtnRelease);

        jBtnSend.setText("Send");
        jPanelDBConn.add(jBtnSend);

        jBtnRecvSM.setText("ReceiveSM");
        jPanelDBConn.add(jBtnRecvSM);

        jBtnRecvRPT.setText("ReceiveRPT");
        jPanelDBConn.add(jBtnRecvRPT);

        jBtnExit.setText("Exit");
        jPanelDBConn.add(jBtnExit);

        // Each button only forwards to its handler method. All handlers run on the event thread,
        // so the form freezes while a SOAP call is in progress.
        jBtnInit.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jBtnInitActionPerformed(evt);
            }
        });

        jBtnRelease.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jBtnReleaseActionPerformed(evt);
            }
        });

        jBtnSend.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jBtnSendActionPerformed(evt);
            }
        });

        jBtnRecvSM.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jBtnRecvSMActionPerformed(evt);
            }
        });

        jBtnRecvRPT.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jBtnRecvRPTActionPerformed(evt);
            }
        });

        jBtnExit.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jBtnExitActionPerformed(evt);
            }
        });

        addWindowListener(new java.awt.event.WindowListener()
        {
            public void windowActivated(java.awt.event.WindowEvent event)
            {
            }

            public void windowClosed(java.awt.event.WindowEvent event)
            {
            }

            // Ends the whole process when the window is closing; the other window callbacks do
            // nothing.
            public void windowClosing(java.awt.event.WindowEvent event)
            {
                System.exit(0);
            }

            public void windowDeactivated(java.awt.event.WindowEvent event)
            {
            }

            public void windowDeiconified(java.awt.event.WindowEvent event)
            {
            }

            public void windowIconified(java.awt.event.WindowEvent event)
            {
            }

            public void windowOpened(java.awt.event.WindowEvent event)
            {
            }
        }
        );
        jPanel3.add(jPanelDBConn, BorderLayout.CENTER);
        jPanel3.add(jPanel5, BorderLayout.SOUTH);
        getContentPane().add(jPanel3, BorderLayout.SOUTH);

        // pack sizes the frame to its preferred sizes, but main then calls setSize, which
        // overrides that result.
        pack();
    }

    private void jBtnExitActionPerformed(ActionEvent evt)
    {
        System.exit(0);
    }

    /**
     * Sends the database connection details to the service's init operation and shows the outcome
     * through showErrorMsg. The host field serves both as the web service host and as the first
     * argument passed to init.
     */
    private void jBtnInitActionPerformed(ActionEvent evt)
    {
        String ip = jtextIP.getText().trim();
        String dbName = jtextDbName.getText().trim();
        String dbPort = jtextDbport.getText().trim();
        String loginName = jtextDBUser.getText().trim();
        // getPassword returns a char array; String.valueOf turns it into a String for the SOAP
        // argument.
        String loginPwd = String.valueOf(jpasswordDBPwd.getPassword());
        String result = "";
              
        try
        {
            StringBuffer sb = new StringBuffer();
            // Only values 1 and 2 are handled. protocolType never takes another value, because
            // only the two radio listeners assign it.
            switch(protocolType)
            {
            case 1:
                sb.append("http://");break;
            case 2:
                sb.append("https://");break;
            }
            sb.append(ip).append(":").append(jtextWebport.getText().trim()).append("/axis/services/SMsg?wsdl");
            String endpoint = sb.toString();
            Service service = new Service();

            Call call = (Call) service.createCall();
            call.setTargetEndpointAddress(new URL(endpoint));
            call.setOperationName("init");
            // 这里 需要传入数据库 名称 和 数据库端口号
            result = String.valueOf(call.invoke(new Object[] {
                                                               ip,dbName,dbPort,
                                                               loginName,
                                                               loginPwd
            }));
        }
        catch (Exception e)
        {
            // Any failure, such as a malformed URL, an unreachable host or a SOAP fault, becomes
            // "-12", which showErrorMsg shows as the generic error.
            System.out.println(e);
            result = "-12";
        }

        // String.valueOf turns a null reply into "null", which matches no code in showErrorMsg, so
        // no dialog appears in that case.
        showErrorMsg(result);

    }

    /**
     * Calls the service's release operation with no arguments and reports the result through the
     * same code table as init.
     */
    private void jBtnReleaseActionPerformed(ActionEvent evt)
    {
        String IP = jtextIP.getText().trim();

        String result = "";
        try
        {
            StringBuffer sb = new StringBuffer();
            switch(protocolType)
            {
            case 1:
                sb.append("http://");
                break;
            case 2:
                sb.append("https://");
                break;
            }
            sb.append(IP).append(":").append(jtextWebport.getText().trim()).append("/axis/services/SMsg?wsdl");
            String endpoint = sb.toString();
            Service service = new Service();
            Call call = (Call) service.createCall();
            call.setTargetEndpointAddress(new URL(endpoint));
            call.setOperationName("release");

            // An empty argument array is passed because release takes no parameters.
            result = String.valueOf(call.invoke(new Object[] {
            }));

        }
        catch (Exception e)
        {
            result = "-12";
            System.err.println(e.toString());
        }

        showErrorMsg(result);

    }

    /**
     * Fetches status reports through the recvRPT operation using the API code and credentials. A
     * reply that is not a known error code is shown verbatim in a dialog.
     */
    private void jBtnRecvRPTActionPerformed(ActionEvent evt)
    {
        String IP = jtextIP.getText().trim();
        String apiCode = jtextApiID.getText().trim();
        String loginName = jtextDBUser.getText().trim();
        String loginPwd = String.valueOf(jpasswordDBPwd.getPassword());

        String result = "";
        try
        {
            StringBuffer sb = new StringBuffer();
            switch(protocolType)
            {
            case 1:
                sb.append("http://");
                break;
            case 2:
                sb.append("https://");
                break;
            }
            sb.append(IP).append(":").append(jtextWebport.getText().trim()).append("/axis/services/SMsg?wsdl");
            String endpoint = sb.toString();

            Service service = new Service();
            Call call = (Call) service.createCall();

            call.setTargetEndpointAddress(new URL(endpoint));
            call.setOperationName("recvRPT");

            // The reply is cast straight to String, so a reply of another type throws a
            // ClassCastException, which the catch below turns into "-12".
            result = (String) call.invoke(new Object[] {
                                                         apiCode, loginName,
                                                         loginPwd
            });
            
        }
        catch (Exception e)
        {
            result = "-12";
            System.err.println(e.toString());
        }

        // Codes -1 to -12 map to fixed messages. Any other reply, including "0", is treated as the
        // received data and shown as it is.
        if (result.equals("-1"))
            showMessage("连接数据库出错\n");
        else if (result.equals("-2"))
            showMessage("数据库关闭失败");
        else if (result.equals("-3"))
            showMessage("数据库插入错误");
        else if (result.equals("-4"))
            showMessage("数据库删除错误");
        else if (result.equals("-5"))
            showMessage("数据库查询错误");
        else if (result.equals("-6"))
            showMessage("参数错误");
        else if (result.equals("-7"))
            showMessage("API编码非法");
        else if (result.equals("-8"))
            showMessage("参数超长");
        else if (result.equals("-9"))
            showMessage("没有初始化或初始化失败");
        else if (result.equals("-10"))
            showMessage("API接口处于暂停（失效）状态");
        else if (result.equals("-11"))
            showMessage("短信网关未连接");
        else if (result.equals("-12"))
            showMessage("出现其他错误");
        else
        {
            showMessage(result);
        }
    }

    /**
     * Same flow as the report handler but calls recvMo, which receives incoming messages; replies
     * other than the known error codes are displayed verbatim.
     */
    private void jBtnRecvSMActionPerformed(ActionEvent evt)
    {
        String IP = jtextIP.getText().trim();
        String apiCode = jtextApiID.getText().trim();

        String loginName = jtextDBUser.getText().trim();
        String loginPwd = String.valueOf(jpasswordDBPwd.getPassword());

        String result = "";
        try
        {
            StringBuffer sb = new StringBuffer();
            switch(protocolType)
            {
            case 1:
                sb.append("http://");
                break;
            case 2:
                sb.append("https://");
                break;
            }
            sb.append(IP).append(":").append(jtextWebport.getText().trim()).append("/axis/services/SMsg?wsdl");
            String endpoint = sb.toString();

            Service service = new Service();
            Call call = (Call) service.createCall();

            call.setTargetEndpointAddress(new URL(endpoint));
            call.setOperationName("recvMo");

            result = (String) call.invoke(new Object[] {
                                                         apiCode, loginName,
                                                         loginPwd
            });
        }
        catch (Exception e)
        {
            result = "-12";
            System.err.println(e.toString());
        }

        if (result.equals("-1"))
            showMessage("连接数据库出错\n");
        else if (result.equals("-2"))
            showMessage("数据库关闭失败");
        else if (result.equals("-3"))
            showMessage("数据库插入错误");
        else if (result.equals("-4"))
            showMessage("数据库删除错误");
        else if (result.equals("-5"))
            showMessage("数据库查询错误");
        else if (result.equals("-6"))
            showMessage("参数错误");
        else if (result.equals("-7"))
            showMessage("API编码非法");
        else if (result.equals("-8"))
            showMessage("参数超长");
        else if (result.equals("-9"))
            showMessage("没有初始化或初始化失败");
        else if (result.equals("-10"))
            showMessage("API接口处于暂停（失效）状态");
        else if (result.equals("-11"))
            showMessage("短信网关未连接");
        else if (result.equals("-12"))
            showMessage("出现其他错误");
        else
        {
            showMessage(result);
        }
    }

    /**
     * Collects the form values, expands the recipient list, validates the two ids, then calls
     * sendPDU or sendSM depending on smType. It maps the integer reply to a message, where 0 means
     * success.
     */
    private void jBtnSendActionPerformed(ActionEvent evt)
    {
        String IP = jtextIP.getText().trim();
        String apiCode = jtextApiID.getText().trim();

        String loginName = jtextDBUser.getText().trim();
        String loginPwd = String.valueOf(jpasswordDBPwd.getPassword());

        String mobile = jtextMobile.getText().trim();
        String content = jtextContent.getText().trim();
        String strSmId = jtextSmID.getText().trim();
        String strSrcId = jtextSrcID.getText().trim();
        String sendTime = jtextSendTime.getText().trim();
        String url = null;

        // 号码以逗号分隔，"起始-结束" 形式表示号码段
        ArrayList mobileList = new java.util.ArrayList();
        StringTokenizer st = new StringTokenizer(mobile, ",");
        while (st.hasMoreElements())
        {
            String tmp = (String) st.nextElement();
            if (tmp.indexOf("-") != -1)
            {
                // The range is split at the first "-": the text before it is the lower bound and
                // the text after it is the upper bound.
                long min = Long.parseLong(tmp.substring(0, tmp.indexOf("-")));
                long max = Long.parseLong(tmp.substring(tmp.indexOf("-") + 1));
                // Bounds are inclusive, and a range whose lower bound is above its upper bound
                // adds nothing.
                for (long i = min; i <= max; i++)
                    mobileList.add(Long.toString(i));
            }
            else
                mobileList.add(tmp);
        }

        String mobiles[] = new String[0];
        // Passing a typed empty array makes toArray return a String[] of the right size, which the
        // SOAP call sends as a string array.
        mobiles = (String[]) mobileList.toArray(mobiles);

        // A blank send time is sent as null rather than as an empty string.
        if (sendTime.trim().length() == 0)
            sendTime = null;
        long smId  = 0;
        long srcId = 0;
        // smId stays 0 when the field is blank. A value that is not an integer shows a message and
        // aborts before any call is made.
        if(strSmId != null && strSmId.trim().length() > 0)
        {
            try
            {
            	smId = Long.parseLong(strSmId);
            }
            catch(NumberFormatException e)
            {
            	showMessage("smID只能为整数");
            	return;
            }
        }
        // A blank srcID falls back to smId, so with smID 10 and srcID empty, both are sent as 10.
        if(strSrcId != null && strSrcId.trim().length() > 0)
        {
            try
            {
            	srcId = Long.parseLong(strSrcId);
            }
            catch(NumberFormatException e)
            {
            	showMessage("SrcID只能为整数");
            	return;
            }
        }
        else
        {
        	//如果页面未设置手机上显示尾码srcID值，则默认发送短信时，srcID和smID相同
        	srcId = smId;
        }
        // Holds the numeric status. A reply that is not an integer throws a NumberFormatException
        // inside the try and ends up as -12.
        int result = 0;
        try
        {
            StringBuffer sb = new StringBuffer();
            switch(protocolType)
            {
            case 1:
                sb.append("http://");
                break;
            case 2:
                sb.append("https://");
                break;
            }
            sb.append(IP).append(":").append(jtextWebport.getText().trim()).append("/axis/services/SMsg?wsdl");
            String endpoint = sb.toString();
            Service service = new Service();
            Call call = (Call) service.createCall();
            call.setTargetEndpointAddress(new URL(endpoint));
            // smType 2 selects sendPDU, 1 selects sendSM with the Wap Push URL, and anything else
            // selects sendSM with an empty URL.
            if(smType == 2)
            {
                // The content is sent as bytes from getBytes, which uses the platform default
                // charset. The numeric and string arguments after srcId are fixed test values, not
                // form input.
                call.setOperationName("sendPDU");
                //所有参数由后台模拟，方便测试。
                result = Integer.parseInt(call.invoke(new Object[] {
                                                                    apiCode,
                                                                    loginName,
                                                                    loginPwd,
                                                                    mobiles, content.getBytes(), new Long(smId),
                                                                    new Long(srcId),
                                                                    new Integer(1), new Integer(2), new Integer(3), "test_feeTerminalID", "test_feeType", "test_feeCode", new Integer(4)
                                                                                                                                                                                }).toString());

            }
            else if(smType == 1)
            {
                // For Wap Push, the URL field must be non-blank; otherwise the handler shows a
                // prompt and returns without calling the service.
                url = jTextFieldUrl.getText();
                if(url == null || url.trim().length() == 0)
                {
                	showMessage("请输入Wap Push的链接地址！");
                    return;
                }
                call.setOperationName("sendSM");
                result = Integer.parseInt(call.invoke(new Object[] {
                                                                    apiCode,
                                                                    loginName,
                                                                    loginPwd,
                                                                    mobiles, content, new Long(smId), new Long(srcId),
                                                                    url, sendTime
                                                                    })
                                                                    .toString());
            }
            else
            {
                // Normal messages use the same sendSM operation and argument order as Wap Push,
                // with an empty string in the URL position.
                call.setOperationName("sendSM");
                result = Integer.parseInt(
                                         call.invoke(new Object[] {
                                                                    apiCode,
                                                                    loginName,
                                                                    loginPwd,
                                                                    mobiles, content, new Long(smId), new Long(srcId), "", sendTime
                                                                    })
                                          .toString());
            }
            
        }
        catch (Exception e)
        {
            // Any exception, whether from the network, a SOAP fault or a non-numeric reply, is
            // reported as -12.
            result = -12;
            System.err.println(e.toString());
        }

        // 0 means success, and -1 to -11 have their own messages. Every other value, including -12
        // and any positive number, falls to the final generic error message.
        if (result == 0)
            showMessage("操作成功\n");
        else if (result == -1)
            showMessage("连接数据库出错\n");
        else if (result == -2)
            showMessage("数据库关闭失败");
        else if (result == -3)
            showMessage("数据库插入错误");
        else if (result == -4)
            showMessage("数据库删除错误");
        else if (result == -5)
            showMessage("数据库查询错误");
        else if (result == -6)
            showMessage("参数错误");
        else if (result == -7)
            showMessage("API编码非法");
        else if (result == -8)
            showMessage("参数超长");
        else if (result == -9)
            showMessage("没有初始化或初始化失败");
        else if (result == -10)
            showMessage("API接口处于暂停（失效）状态");
        else if (result == -11)
            showMessage("短信网关未连接");
        else
            showMessage("出现其他错误");

    }

    /**
     * Shows a modal information dialog owned by this frame, which blocks the event thread until it
     * is closed. A null message is replaced with a fixed default text.
     */
    void showMessage(String message)
    {
        if (message == null)
            message = "Default Message!";
        JOptionPane.showMessageDialog(this, message, "Information",
                                      JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Copies the trust-store path and password from a properties file into the JSSE system
     * properties used for https connections. If the file cannot be read, the error is printed and
     * the properties stay unchanged.
     */
    private static void loadAndSetSystemProperty()
    {
    	Properties prop = new Properties();
		try
		{
			// The path is relative, so it resolves against the JVM's working directory.
			FileInputStream fin = new FileInputStream("config/httpsConfig.properties");
			prop.load(fin);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}
		// Both keys must be present in the file, because System.setProperty throws a
		// NullPointerException when given a null value.
		System.setProperty("javax.net.ssl.trustStore", prop.getProperty("javax.net.ssl.trustStore"));	
		System.setProperty("javax.net.ssl.trustStorePassword", prop.getProperty("javax.net.ssl.trustStorePassword"));
    }
    
    /**
     * Sets the trust-store properties before building the frame, so they are in place before the
     * first https call can happen.
     */
    public static void main(String[] args)
    {
    	//解决https访问信任证书问题
    	loadAndSetSystemProperty();
        // Builds and shows the frame on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                DemoFrame df = new DemoFrame();
                // This fixed size replaces the size computed by pack in initComponents.
                df.setSize(650, 630);
                df.setLocation(200, 100);
                df.setVisible(true);
            }
        });
    }

    /**
     * Returns the current local time in the same yyyy-MM-dd HH:mm:ss pattern used for the
     * send-time field. A new formatter is made on each call, so concurrent callers share no
     * formatter state.
     */
    public static String getCurDateTime()
    {
        SimpleDateFormat nowDate = new java.text.SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
        return nowDate.format(new Date());
    }

    /**
     * Called by the constructor after initComponents; its body is empty, so it currently adds
     * nothing to the form.
     */
    private void jbInit() throws Exception
    {

    }

    private JButton jBtnInit;

    private JButton jBtnRelease;

    private JButton jBtnSend;

    private JButton jBtnRecvSM;

    private JButton jBtnRecvRPT;

    private JButton jBtnExit;

    private JLabel jLabel1;

    private JLabel jLabel2;

    private JLabel jLabel3;

    private JLabel jLabel4;

    private JLabel jLabel5;

    private JLabel jLabel6;

    private JLabel jLabel7;

    private JLabel jLabel8;

    private JRadioButton jRadioButtonPDU;
    
    private JRadioButton jRadioButtonWapPush;

    private JRadioButton jRadioButtonNormal;

    private JPanel jPanelSmType;

    private ButtonGroup buttonGroupSmType;

    private JLabel jLabelSmType;
    
    private JTextField jTextFieldUrl;

    private JLabel jLabelUrl;
    
    private JLabel jLabelWebport;
    private JLabel jLabelDbName;
    private JTextField jtextDbName;
    private JTextField jtextDbport;
    private JLabel jLabelDbport;
    
    private JPanel jPanel16;

    private JPanel jPanel15;

    private JPanel jPanel1;

    private JPanel jPanel10;

    private JPanel jPanel11;

    private JPanel jPanel2;

    private JPanel jPanel3;

    private JPanel jPanelDBConn;

    private JPanel jPanel5;

    private JPanel jPanel6;

    private JPanel jPanel7;

    private JPanel jPanel8;

    private JPanel jPanel9;

    /**
     * Read through getPassword by init, Send and both receive handlers.
     */
    private JPasswordField jpasswordDBPwd;

    private JScrollPane jScrollPane1;

    private JScrollPane jScrollPane2;

    /**
     * Raw recipient text. The Send handler trims it as a whole, then splits it on commas and
     * expands ranges.
     */
    private JTextArea jtextMobile;

    private JTextArea jtextContent;

    private JTextField jtextIP;

    private JTextField jtextDBUser;

    private JTextField jtextApiID;

    private JTextField jtextSrcID;

    private JTextField jtextSendTime;
    
    private JTextField jtextSmID;
    
    private JTextField jtextWebport;

    /**
     * Turns a string status from init or release into a dialog. "0" shows success and "-1" to
     * "-12" show their fixed messages. Any other string, such as "null" from a null reply, shows
     * no dialog at all.
     */
    private void showErrorMsg(String result)
    {
        // This check is separate from the chain below, but "0" matches none of the later branches,
        // so exactly one dialog appears for it.
        if (result.equals("0"))
            showMessage("操作成功\n");
        if (result.equals("-1"))
            showMessage("连接数据库出错\n");
        else if (result.equals("-2"))
            showMessage("数据库关闭失败");
        else if (result.equals("-3"))
            showMessage("数据库插入错误");
        else if (result.equals("-4"))
            showMessage("数据库删除错误");
        else if (result.equals("-5"))
            showMessage("数据库查询错误");
        else if (result.equals("-6"))
            showMessage("参数错误");
        else if (result.equals("-7"))
            showMessage("API编码非法");
        else if (result.equals("-8"))
            showMessage("参数超长");
        else if (result.equals("-9"))
            showMessage("没有初始化或初始化失败");
        else if (result.equals("-10"))
            showMessage("API接口处于暂停（失效）状态");
        else if (result.equals("-11"))
            showMessage("短信网关未连接");
        else if (result.equals("-12"))
            showMessage("出现其他错误");
    }

}
