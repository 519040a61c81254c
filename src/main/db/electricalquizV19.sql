BEGIN;
CREATE TABLE questions (id INTEGER PRIMARY KEY, tablename TEXT, imagename TEXT, topictitle TEXT, noofquestions INTEGER, description TEXT);
INSERT INTO questions VALUES (1, 'quizbasics', 'topic_circuits', 'Electrical Basics', 5, 'Units, quantities and simple circuits');
INSERT INTO questions VALUES (2, 'quizmachines', 'topic_machines', 'Machines Quiz', 5, 'Motors, generators and transformers');
INSERT INTO questions VALUES (3, 'quizmeasurements', 'topic_measurements', 'Measurements', 5, 'Meters, instruments and bridges');

CREATE TABLE quizbasics (id INTEGER PRIMARY KEY, question TEXT, answer TEXT, choice1 TEXT, choice2 TEXT, choice3 TEXT, choice4 TEXT, explanation TEXT);
INSERT INTO quizbasics VALUES (1, 'What is the SI unit of electrical resistance?', 'Ohm', 'Volt', 'Ohm', 'Siemens', 'Henry', 'Resistance is measured in ohms, named after Georg Ohm.');
INSERT INTO quizbasics VALUES (2, 'What is the SI unit of capacitance?', 'Farad', 'Henry', 'Tesla', 'Farad', 'Weber', 'One farad stores one coulomb per volt.');
INSERT INTO quizbasics VALUES (3, 'What is the equivalent of a 3 ohm and a 6 ohm resistor in series?', '9 ohm', '2 ohm', '9 ohm', '18 ohm', '3 ohm', 'Series resistances add: 3 + 6 = 9 ohm.');
INSERT INTO quizbasics VALUES (4, 'How much energy does a 100 W lamp use in 10 hours?', '1 kWh', '10 kWh', '0.1 kWh', '1 kWh', '1000 kWh', 'E = P x t = 100 W x 10 h = 1000 Wh = 1 kWh.');
INSERT INTO quizbasics VALUES (5, 'What is the reactance of an ideal inductor at DC (0 Hz)?', 'Zero', 'Infinite', 'Zero', 'Equal to its resistance', '1 ohm', 'XL = 2 pi f L, which is zero when f = 0.');

CREATE TABLE quizmachines (id INTEGER PRIMARY KEY, question TEXT, answer TEXT, choice1 TEXT, choice2 TEXT, choice3 TEXT, choice4 TEXT, explanation TEXT);
INSERT INTO quizmachines VALUES (1, 'Which part of a DC machine converts the alternating EMF in the armature into DC at the terminals?', 'Commutator', 'Field winding', 'Commutator', 'Yoke', 'Slip rings', 'The commutator reverses the coil connections every half turn so the terminal voltage stays unidirectional.');
INSERT INTO quizmachines VALUES (2, 'What is the slip of an induction motor at standstill?', '1', '0', '0.5', '1', 'Infinite', 'At standstill the rotor speed is zero, so s = (Ns - 0)/Ns = 1.');
INSERT INTO quizmachines VALUES (3, 'How is the rotation of a three-phase induction motor reversed?', 'Swap any two supply phases', 'Reverse the rotor bars', 'Swap any two supply phases', 'Double the supply frequency', 'Reduce the supply voltage', 'Swapping two phases reverses the phase sequence and hence the direction of the rotating field.');
INSERT INTO quizmachines VALUES (4, 'Which transformer loss stays nearly constant from no load to full load?', 'Core loss', 'Copper loss', 'Core loss', 'Stray load loss', 'Dielectric loss in the load', 'Core loss depends on voltage and frequency, which stay constant, while copper loss varies with the square of the load current.');
INSERT INTO quizmachines VALUES (5, 'A synchronous motor runs at what speed?', 'Synchronous speed', 'Slightly below synchronous speed', 'Synchronous speed', 'Twice synchronous speed', 'Any speed set by the load', 'Its rotor locks to the rotating field, so it runs at synchronous speed at every load within its rating.');

CREATE TABLE quizmeasurements (id INTEGER PRIMARY KEY, question TEXT, answer TEXT, choice1 TEXT, choice2 TEXT, choice3 TEXT, choice4 TEXT, explanation TEXT);
INSERT INTO quizmeasurements VALUES (1, 'How is an ammeter connected in a circuit?', 'In series with the load', 'In parallel with the load', 'In series with the load', 'Across the supply', 'Between the load and earth only', 'An ammeter must carry the load current, so it goes in series and has very low resistance.');
INSERT INTO quizmeasurements VALUES (2, 'An ideal voltmeter should have what internal resistance?', 'Infinite', 'Zero', 'Infinite', 'Equal to the load', '1 ohm', 'A very high resistance draws almost no current and so does not disturb the circuit being measured.');
INSERT INTO quizmeasurements VALUES (3, 'Which bridge is used to measure an unknown medium resistance accurately?', 'Wheatstone bridge', 'Maxwell bridge', 'Wheatstone bridge', 'Schering bridge', 'Wien bridge', 'A balanced Wheatstone bridge gives Rx = R3 x R2/R1 with no current in the detector.');
INSERT INTO quizmeasurements VALUES (4, 'What is the minimum number of wattmeters needed to measure power in a three-phase, three-wire system?', '2', '1', '2', '3', '4', 'The two-wattmeter method measures total power in any three-wire system, balanced or not.');
INSERT INTO quizmeasurements VALUES (5, 'Which instrument is used to measure insulation resistance?', 'Megger', 'Galvanometer', 'Megger', 'Wattmeter', 'Frequency meter', 'A megger applies a high DC test voltage and reads resistances in the megohm range.');

CREATE TABLE favorites (id INTEGER PRIMARY KEY AUTOINCREMENT, question TEXT, answer TEXT, choice1 TEXT, choice2 TEXT, choice3 TEXT, choice4 TEXT, explanation TEXT);
COMMIT;
