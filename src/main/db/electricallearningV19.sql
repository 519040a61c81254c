BEGIN;
CREATE TABLE questions (id INTEGER PRIMARY KEY, tablename TEXT, imagename TEXT, topictitle TEXT, noofquestions INTEGER, description TEXT);
INSERT INTO questions VALUES (1, 'circuits', 'topic_circuits', 'Circuit Theory', 5, 'Ohm''s law, Kirchhoff''s laws and network basics');
INSERT INTO questions VALUES (2, 'machines', 'topic_machines', 'Electrical Machines', 5, 'DC machines, induction motors and transformers');
INSERT INTO questions VALUES (3, 'power', 'topic_power', 'Power Systems', 5, 'Generation, transmission and power factor');
INSERT INTO questions VALUES (4, 'electronics', 'topic_electronics', 'Electronics', 5, 'Diodes, transistors and rectifiers');
INSERT INTO questions VALUES (5, 'favorites', 'favorites', 'Favorites', 0, 'Questions you saved for later');

CREATE TABLE circuits (id INTEGER PRIMARY KEY, question TEXT, answer TEXT, choice1 TEXT, choice2 TEXT, choice3 TEXT, choice4 TEXT, explanation TEXT);
INSERT INTO circuits VALUES (1, 'A 12 V source drives a 4 ohm resistor. What is the current?', '3 A', '48 A', '3 A', '0.33 A', '16 A', 'By Ohm''s law I = V/R = 12/4 = 3 A.');
INSERT INTO circuits VALUES (2, 'What is the equivalent of two 10 ohm resistors in parallel?', '5 ohm', '20 ohm', '10 ohm', '5 ohm', '2.5 ohm', 'Equal parallel resistors give R/n = 10/2 = 5 ohm.');
INSERT INTO circuits VALUES (3, 'Kirchhoff''s current law is based on conservation of which quantity?', 'Charge', 'Energy', 'Charge', 'Momentum', 'Flux', 'KCL states that charge cannot accumulate at a node, so currents in equal currents out.');
INSERT INTO circuits VALUES (4, 'What power is dissipated by a 2 A current in a 5 ohm resistor?', '20 W', '10 W', '2.5 W', '20 W', '50 W', 'P = I^2 R = 2^2 x 5 = 20 W.');
INSERT INTO circuits VALUES (5, 'What is the time constant of a series RC circuit with R = 1 kilohm and C = 1 microfarad?', '1 ms', '1 s', '1 ms', '1 microsecond', '1 ks', 'Tau = RC = 1000 x 0.000001 = 0.001 s = 1 ms.');

CREATE TABLE machines (id INTEGER PRIMARY KEY, question TEXT, answer TEXT, choice1 TEXT, choice2 TEXT, choice3 TEXT, choice4 TEXT, explanation TEXT);
INSERT INTO machines VALUES (1, 'What is the synchronous speed of a 4-pole motor on a 50 Hz supply?', '1500 rpm', '3000 rpm', '1500 rpm', '1000 rpm', '750 rpm', 'Ns = 120f/P = 120 x 50 / 4 = 1500 rpm.');
INSERT INTO machines VALUES (2, 'Which DC motor has a very high starting torque and must not be run without load?', 'Series motor', 'Shunt motor', 'Separately excited motor', 'Series motor', 'Permanent magnet motor', 'A series motor''s speed rises dangerously at no load because its field weakens with the load current.');
INSERT INTO machines VALUES (3, 'A transformer has 500 primary turns and 50 secondary turns. With 230 V on the primary, what is the secondary voltage?', '23 V', '2300 V', '23 V', '46 V', '115 V', 'V2 = V1 x N2/N1 = 230 x 50/500 = 23 V.');
INSERT INTO machines VALUES (4, 'Why is a transformer core laminated?', 'To reduce eddy current loss', 'To reduce copper loss', 'To reduce eddy current loss', 'To increase the turns ratio', 'To reduce hysteresis loss only', 'Thin insulated laminations break up the paths of eddy currents in the core.');
INSERT INTO machines VALUES (5, 'An induction motor with synchronous speed 1500 rpm runs at 1440 rpm. What is its slip?', '4%', '6%', '4%', '2%', '96%', 's = (1500 - 1440)/1500 = 0.04 = 4%.');

CREATE TABLE power (id INTEGER PRIMARY KEY, question TEXT, answer TEXT, choice1 TEXT, choice2 TEXT, choice3 TEXT, choice4 TEXT, explanation TEXT);
INSERT INTO power VALUES (1, 'Power factor is the ratio of which two quantities?', 'Real power to apparent power', 'Reactive power to real power', 'Real power to apparent power', 'Apparent power to real power', 'Reactive power to apparent power', 'PF = P/S, which equals cos phi for sinusoidal quantities.');
INSERT INTO power VALUES (2, 'Why is power transmitted over long distances at high voltage?', 'To reduce line losses', 'To increase the current', 'To reduce line losses', 'To raise the frequency', 'To improve the power factor', 'For the same power, higher voltage means lower current and so lower I^2 R losses.');
INSERT INTO power VALUES (3, 'In a balanced star-connected system, the line voltage equals the phase voltage multiplied by what?', 'Square root of 3', '1', 'Square root of 2', 'Square root of 3', '3', 'In star connection VL = sqrt(3) x Vph, leading by 30 degrees.');
INSERT INTO power VALUES (4, 'Which device is commonly used to improve a lagging power factor?', 'Shunt capacitor bank', 'Series reactor', 'Shunt capacitor bank', 'Lightning arrester', 'Current transformer', 'Shunt capacitors supply leading reactive power that cancels the lagging reactive power of inductive loads.');
INSERT INTO power VALUES (5, 'What does a circuit breaker do that a simple isolator cannot?', 'Interrupt fault current', 'Step up voltage', 'Measure energy', 'Interrupt fault current', 'Correct power factor', 'A breaker can open under load and fault conditions, while an isolator is operated only with no current flowing.');

CREATE TABLE electronics (id INTEGER PRIMARY KEY, question TEXT, answer TEXT, choice1 TEXT, choice2 TEXT, choice3 TEXT, choice4 TEXT, explanation TEXT);
INSERT INTO electronics VALUES (1, 'What is the typical forward voltage drop of a silicon diode?', '0.7 V', '0.3 V', '0.7 V', '1.5 V', '5 V', 'A conducting silicon PN junction drops about 0.6 to 0.7 V.');
INSERT INTO electronics VALUES (2, 'A Zener diode is mainly used as a what?', 'Voltage regulator', 'Current amplifier', 'Oscillator', 'Voltage regulator', 'Frequency mixer', 'In reverse breakdown a Zener holds a nearly constant voltage across it.');
INSERT INTO electronics VALUES (3, 'A BJT has base current 20 microamps and current gain beta of 100. What is the collector current?', '2 mA', '0.2 mA', '2 mA', '20 mA', '100 mA', 'Ic = beta x Ib = 100 x 20 microamps = 2 mA.');
INSERT INTO electronics VALUES (4, 'For a 50 Hz supply, what is the ripple frequency of a full-wave rectifier output?', '100 Hz', '25 Hz', '50 Hz', '100 Hz', '150 Hz', 'A full-wave rectifier produces two output pulses per input cycle, so the ripple is at 2f.');
INSERT INTO electronics VALUES (5, 'What is the ideal input impedance of an operational amplifier?', 'Infinite', 'Zero', '50 ohm', '1 kilohm', 'Infinite', 'An ideal op-amp draws no input current, so its input impedance is infinite.');

CREATE TABLE favorites (id INTEGER PRIMARY KEY AUTOINCREMENT, question TEXT, answer TEXT, choice1 TEXT, choice2 TEXT, choice3 TEXT, choice4 TEXT, explanation TEXT);
COMMIT;
